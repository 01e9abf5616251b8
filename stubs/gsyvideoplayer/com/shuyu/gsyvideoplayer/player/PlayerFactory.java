// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// Remembers the chosen player manager (this stand-in always plays through VideoView).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
