// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// Switches the activity between landscape full screen and portrait.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * The player argument is ignored and no rotation listener is started; the library's class also
     * follows the device's rotation sensor.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(screenType);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(screenType);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
        activity = null;
    }
}
