/*
 * Plays, in a JCVideoPlayerStandard, the path or URL carried by the sticky String event, starting
 * as soon as the event arrives. The subscription lasts from initEvent until onDestroy, and all
 * playback is released whenever the screen pauses.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import butterknife.BindView;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 播放音频或视频: plays the path or URL posted as a sticky String
 */

public class VideoDisplayActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard mVideoplayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_display;
    }

    @Override
    protected void initEvent() {
        // Registering delivers any sticky String that was already posted straight to onEvent, on
        // the main thread. This class never removes that sticky event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String url) {
        mVideoplayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        mVideoplayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Returns true when the player has used the back press itself, so the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
