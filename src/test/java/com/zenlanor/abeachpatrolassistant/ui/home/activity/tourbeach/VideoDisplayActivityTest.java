/*
 * Robolectric test for playing a pending item's recording: it logs in, opens the second pending
 * item from the items tab, and taps its media entry. It then builds the started
 * VideoDisplayActivity and checks that the player took the item's URL and began preparing. The
 * player's URL is also held in JCMediaManager's static field, so that state outlives the activity.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.click;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.open;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J50: a recorded audio or video plays. */
@RunWith(RobolectricTestRunner.class)
public class VideoDisplayActivityTest {

    /**
     * Shared cleanup runs after the test, even when an assertion failed.
     */
    @After
    public void tearDown() {
        cleanUp();
    }

    @Test
    public void aPendingItemsRecordingPlays() throws Exception {
        // Clears sticky events first, so a path posted by an earlier test cannot become the
        // player's source.
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        FragmentActivity host = hostItemsTab().get();
        RecyclerView pending = host.findViewById(R.id.backlog_rv);
        waitForTitles(pending, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
        // Row 1 is the second title listed above; tapping its beach_name_1 view opens the backlog
        // details.
        BacklogActivity details = open(host, pending, 1, BacklogActivity.class, R.id.beach_name_1);
        click(details.findViewById(R.id.video_1));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<VideoDisplayActivity> controller = Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup();
        VideoDisplayActivity player = controller.get();
        JCVideoPlayerStandard video = player.findViewById(R.id.videoplayer);
        // The URL is the relative path the server stores, used without a host prefix.
        assertEquals("record/p2.mp3", video.url);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        // The media manager's static current URL shows that playback was actually requested, not
        // only assigned to the view.
        assertEquals("record/p2.mp3", JCMediaManager.CURRENT_PLAYING_URL);
        // Pausing moves the activity out of the resumed state before the shared cleanup runs.
        controller.pause();
    }
}
