/*
 * Plays a single video from the intent's "url" extra in a GSY player and starts it right away.
 * OrientationUtils ties the fullscreen button to screen rotation, and back first leaves landscape
 * before it closes the page. Lifecycle callbacks pause and resume the video, and onDestroy
 * releases the videos held by the static GSYVideoManager as well as the rotation listener.
 */
package com.elredor.ballgame.view.sonview.match;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.elredor.ballgame.R;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class PlayActivity extends AppCompatActivity {

    //视频播放器
    private StandardGSYVideoPlayer mMyGSY;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){//判断当前版本在6.0以上，白色主题
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        String url=getIntent().getStringExtra("url");
        mMyGSY= findViewById(R.id.MyGSY);
        // Process-wide static settings that select the ExoPlayer player manager and cache manager.
        // They are set before playback starts, so the first video also runs on them.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//ExoPlayer模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//ExoPlayer缓存模式
        // The URL must be set up before the start button's click is simulated, since that click
        // starts whatever was set up.
        mMyGSY.setUp(url, true, "球赛");
        mMyGSY.getStartButton().performClick();
        /*** 横屏相关 ***/
        orientationUtils =new OrientationUtils(this,mMyGSY);
        mMyGSY.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's default handling is replaced, so switching views goes through
                // orientationUtils and its screen type stays in step.
                orientationUtils.resolveByClick();
            }
        });
        mMyGSY.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMyGSY.onVideoPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMyGSY.onVideoResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is static, so this release is not scoped to this activity's player alone.
        GSYVideoManager.releaseAllVideos();
        //释放屏幕旋转监听
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
    @Override
    public void onBackPressed() {
        // In landscape (full screen), back toggles the fullscreen button and the activity stays
        // open.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//全屏幕
            mMyGSY.getFullscreenButton().performClick();
            return;
        }
        // Callbacks are cleared before finishing so player events during teardown reach no
        // listener of this closing page.
        mMyGSY.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    public static void main(String[] args) throws Exception {

    }
}
