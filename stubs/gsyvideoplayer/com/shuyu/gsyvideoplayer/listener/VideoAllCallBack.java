// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// Told when a video has played to its end.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url);
}
