/*
 * Checks the supervision record details screen. The test edits record c2 on the test server to
 * carry picture URLs and an audio URL, opens the screen with that checkId, and waits for the
 * fields to fill. Tapping the picture starts the photo viewer and leaves the URLs as a sticky
 * ImageUrlExchange on the default EventBus. Tapping the media entry starts the video screen with
 * the audio URL as a sticky String event.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.VideoDisplayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J30: a supervision record's details, its picture and its recording. */
@RunWith(RobolectricTestRunner.class)
public class InspectTheObjectTest {

    private static String text(InspectTheObject activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordAndOpensItsPictureAndRecording() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("王湾", "123456");
        // the order c2 with what an order raised in the app carries: pictures and a recording
        JsonObject steer = server.find("steers", "checkId", "c2");
        JsonArray pics = new JsonArray();
        pics.add(server.baseUrl() + "files/p1.png");
        pics.add(server.baseUrl() + "files/p2.png");
        steer.add("pics", pics);
        steer.addProperty("audio", server.baseUrl() + "files/a1.mp3");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectTheObject.class).putExtra("checkId", "c2");
        InspectTheObject activity = Robolectric.buildActivity(InspectTheObject.class, intent).setup().get();
        // The problem text is the signal that the details have arrived.
        JobTestSupport.waitFor(() -> "违禁渔具".equals(text(activity, R.id.problem_issue)));
        assertEquals("东沙村", text(activity, R.id.supervisor_administrative_region));
        assertEquals("已处理", text(activity, R.id.supervisor_condition));
        assertEquals("月牙湾发现地笼网", text(activity, R.id.problem_describe));
        assertEquals("组织收缴", text(activity, R.id.supervisor_explain));
        assertEquals("王湾", text(activity, R.id.supervise_person));
        assertEquals("2024-05-10 14:00:00", text(activity, R.id.supervise_time));
        // The media entry shows for this record, which now carries an audio URL.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problem_video).getVisibility());

        activity.findViewById(R.id.problem_image).performClick();
        assertEquals(PhotoViewerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The sticky event holds the URLs in the order they were added.
        ImageUrlExchange exchange = EventBus.getDefault().getStickyEvent(ImageUrlExchange.class);
        assertEquals(Arrays.asList(server.baseUrl() + "files/p1.png", server.baseUrl() + "files/p2.png"),
                exchange.getUrls());

        // The tap is repeated until an activity start appears; peekNextStartedActivity leaves that
        // start in the queue for the check below.
        JobTestSupport.waitFor(() -> {
            activity.findViewById(R.id.problem_video).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(VideoDisplayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The video screen is handed the audio URL.
        assertEquals(server.baseUrl() + "files/a1.mp3", EventBus.getDefault().getStickyEvent(String.class));
    }
}
