// Stand-in for the GSYVideoPlayer library (shuyu), written for this project.
// A simple player built in code over Android's own VideoView.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Built on VideoView with plain text buttons; the library's player has its own engine choice
 * through PlayerFactory, a progress bar and touch gestures, none of which exist here.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int BUTTON_COLOR = 0xFF58B968;

    private VideoView videoView;
    private TextView titleView;
    private TextView backButton;
    private TextView startButton;
    private TextView fullscreenButton;
    private String url;
    private boolean uriSet;
    private boolean playingWhenPaused;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startButton.setText("播放");
                if (callBack != null) {
                    callBack.onAutoComplete(url);
                }
            }
        });

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = makeButton(context, "返回");
        top.addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setSingleLine();
        titleView.setPadding(dp(8), 0, dp(8), 0);
        top.addView(titleView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        startButton = makeButton(context, "播放");
        bottom.addView(startButton);
        View spacer = new View(context);
        bottom.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        fullscreenButton = makeButton(context, "全屏");
        bottom.addView(fullscreenButton);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    startButton.setText("播放");
                } else {
                    play();
                }
            }
        });
    }

    private TextView makeButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(14);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(BUTTON_COLOR);
        button.setPadding(dp(12), dp(6), dp(12), dp(6));
        button.setClickable(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(6), dp(6), dp(6), dp(6));
        button.setLayoutParams(lp);
        return button;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void play() {
        if (url == null) {
            return;
        }
        if (!uriSet) {
            videoView.setVideoURI(Uri.parse(url));
            uriSet = true;
        }
        videoView.start();
        startButton.setText("暂停");
    }

    /**
     * cacheWithPlay is ignored, so no caching happens; in the library it turns on caching while
     * the video plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.uriSet = false;
        titleView.setText(title);
        GSYVideoManager.register(this);
        return true;
    }

    public View getStartButton() {
        return startButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public View getBackButton() {
        return backButton;
    }

    public void onVideoPause() {
        playingWhenPaused = videoView.isPlaying();
        if (playingWhenPaused) {
            videoView.pause();
            startButton.setText("播放");
        }
    }

    public void onVideoResume() {
        if (playingWhenPaused) {
            playingWhenPaused = false;
            play();
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void release() {
        videoView.stopPlayback();
        uriSet = false;
        playingWhenPaused = false;
        startButton.setText("播放");
    }
}
