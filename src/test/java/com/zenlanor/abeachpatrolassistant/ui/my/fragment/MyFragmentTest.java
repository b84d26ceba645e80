/*
 * Logs in as one user and opens the my tab of MainActivity. It checks the shown name, town and
 * duty, then the patrol count, which the test works out itself from the server's records. It then
 * clicks four entries in turn and checks that each one starts its matching screen. The records are
 * counted on the freshly started server before login, so the test never depends on a fixed number
 * in the seed data.
 */
package com.zenlanor.abeachpatrolassistant.ui.my.fragment;

import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.MainActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.TidalFlatsDataActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.TourBeachRecordsActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.BeachLeadershipSupervisorActivity;
import com.zenlanor.abeachpatrolassistant.ui.my.activity.ResponsibilityOfTidalFlatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J47: the my tab shows the user and their counts, and its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsTheUserAndCountsAndOpensEntries() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        // Counts the records stored for userId u2. The test expects this total in the count view
        // after logging in as the user below.
        int records = 0;
        for (int i = 0; i < server.array("records").size(); i++) {
            if ("u2".equals(server.array("records").get(i).getAsJsonObject().get("userId").getAsString())) {
                records++;
            }
        }
        JobTestSupport.login("李潮", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks rb_5 to show the tab whose name, place, duty and count views are checked next.
        activity.findViewById(R.id.rb_5).performClick();
        assertEquals("李潮", ((TextView) activity.findViewById(R.id.my_name)).getText().toString());
        assertEquals("沙港镇", ((TextView) activity.findViewById(R.id.my_location)).getText().toString());
        assertEquals("镇级滩涂长", ((TextView) activity.findViewById(R.id.my_duty)).getText().toString());
        final TextView count = activity.findViewById(R.id.beach_count);
        // Shows the expected text: the total, then the month's count of 0 in brackets, then the
        // unit, with \r between the pieces. With 3 records, for example, it reads
        // "3\r(\r本月0\r)\r次".
        final String expected = records + "\r(\r本月0\r)\r次";
        // The count comes back from the server after the tab shows, so the test polls for it
        // instead of asserting once.
        JobTestSupport.waitFor(() -> expected.equals(count.getText().toString()));

        // entries and screens are parallel arrays, so the click at index i must start the screen
        // at index i.
        int[] entries = {R.id.my_beach_tale_notes, R.id.supervise_the_record, R.id.tidal_flats_data,
                R.id.responsibility_of_tidal_flats};
        Class<?>[] screens = {TourBeachRecordsActivity.class, BeachLeadershipSupervisorActivity.class,
                TidalFlatsDataActivity.class, ResponsibilityOfTidalFlatsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            JobTestSupport.waitFor(() -> true);
        }
    }
}
