/*
 * Plays one video from a URL passed in the launching intent, sending optional HTTP headers that
 * arrive as a JSON object string. onCreate reads the extras and calls init, which sets up the GSY
 * player, the rotation helper and the back and fullscreen buttons. initTransition then decides
 * when playback starts: at once, or when a shared-element enter transition ends or is cancelled.
 * Back first leaves landscape fullscreen; otherwise it releases every GSY video before closing.
 */
package com.syrorix.component.image.picker;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.gson.reflect.TypeToken;
import com.syrorix.component.common.utils.GsonUtil;
import com.syrorix.component.common.utils.StringUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * video player 播放器
 */
public class GLVideoPlayerActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO_URL = "extra_video_url";
    public static final String EXTRA_HEAD_DATA = "extra_head_data";
    public static final String EXTRA_TRANSITION = "extra_transition";
    public static final String EXTRA_IMG_TRANSITION = "extra_img_transition";
    /**
     * Read from EXTRA_TRANSITION and defaulting to false; the transition path is used only when
     * this is true and the device runs API 21 or later.
     */
    private boolean isTransition;
    private Transition transition;
    private String videoUrl;
    /**
     * Starts empty so setUp always gets a non-null map when no header JSON is supplied.
     */
    private Map<String, String> headDataMap = new HashMap<>();

    StandardGSYVideoPlayer videoPlayer;
    /**
     * Created in init, which onCreate calls, so onPause and onBackPressed can use it; onDestroy
     * still checks for null.
     */
    OrientationUtils orientationUtils;

    @TargetApi(21)
    private boolean addTransitionListener() {
        // Returns true only when the window has a shared-element enter transition to hook, so the
        // caller leaves starting playback to the listener.
        final Transition transition = getWindow().getSharedElementEnterTransition();
        this.transition = transition;
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Playback waits until the view has reached its final place; the listener
                    // removes itself so it fires only once.
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition also starts playback, so the video is never left
                    // idle.
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
            return true;
        }
        return false;
    }

    private void init() {
        // Passes the parsed headers and an empty title along with the URL.
        videoPlayer.setUp(videoUrl, true, null, headDataMap, "");
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //点击切换全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动界面改变进度、声音等
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This must come after setUp, because initTransition may start playback immediately.
        initTransition();
    }

    private void initTransition() {
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name is set between postponing and resuming the enter transition, so
            // the framework can match this view to the shared element.
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, EXTRA_IMG_TRANSITION);
            // Without an enter transition to listen to, nothing else would start playback, so it
            // starts here.
            if (!addTransitionListener()) {
                videoPlayer.startPlayLogic();
            }
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape fullscreen, back clicks the fullscreen button, which calls resolveByClick
        // to rotate back, and the activity stays open.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Detaches player callbacks and then releases every video held by GSYVideoManager before
        // leaving.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // super.onBackPressed lets the framework run the return transition; other cases just
        // finish.
        if (isTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_gsy_video_player);
        videoPlayer = findViewById(R.id.view_video_player);
        isTransition = getIntent().getBooleanExtra(EXTRA_TRANSITION, false);
        videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        String headJson = getIntent().getStringExtra(EXTRA_HEAD_DATA);
        // A missing or blank header string keeps the empty map.
        if (!StringUtils.isBlank(headJson)) {
            headDataMap = (Map<String, String>) GsonUtil.fromJson(headJson, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放旋转监听
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Release also runs here, so leaving without back still frees the player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground.
        videoPlayer.onVideoPause();
    }
}
