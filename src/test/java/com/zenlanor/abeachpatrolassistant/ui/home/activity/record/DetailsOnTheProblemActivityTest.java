/*
 * Opens the problem details screen for one problem of one patrol record, chosen by the ProId and
 * recordId extras. It checks the fields the screen fills from the server's answer, including the
 * hidden video view.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PatrolTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J16: one problem of a patrol record, with its handling. */
@RunWith(RobolectricTestRunner.class)
public class DetailsOnTheProblemActivityTest {

    @After
    public void tearDown() {
        // Closes what PatrolTestSupport opened, after each test.
        PatrolTestSupport.closeAll();
    }

    @Test
    public void showsTheProblemAndItsHandling() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        // ProId names the problem and recordId the patrol record it belongs to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOnTheProblemActivity.class)
                .putExtra("ProId", "rp2")
                .putExtra("recordId", "r3");
        DetailsOnTheProblemActivity activity = PatrolTestSupport.open(DetailsOnTheProblemActivity.class, intent);
        // The fields fill in asynchronously; the test waits for the issue text and then reads the
        // others.
        JobTestSupport.waitFor(() -> text(activity, R.id.problem_issue).equals("违禁渔具"));
        assertEquals("西浦滩涂", text(activity, R.id.problem_beach_name));
        assertEquals("西浦村", text(activity, R.id.problem_area_name));
        assertEquals("李潮", text(activity, R.id.problem_user_name));
        assertEquals("滩涂上发现地笼网", text(activity, R.id.problem_describe));
        assertEquals("2026-05-10 09:25:00", text(activity, R.id.problem_time));
        assertEquals("已处理", text(activity, R.id.problem_result));
        assertEquals("已没收地笼网", text(activity, R.id.processed_remark_2));
        // The video view must be GONE, not only invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.problem_video).getVisibility());
    }

    private static String text(DetailsOnTheProblemActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
