package com.elredor.ballgame.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click coming within MIN_CLICK_DELAY_TIME of the one before.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
