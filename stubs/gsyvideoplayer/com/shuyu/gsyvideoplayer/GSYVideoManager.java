// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// Keeps the players set up so they can all be released at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final List<StandardGSYVideoPlayer> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {
    }

    public static void register(StandardGSYVideoPlayer player) {
        if (!PLAYERS.contains(player)) {
            PLAYERS.add(player);
        }
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
        PLAYERS.clear();
    }
}
