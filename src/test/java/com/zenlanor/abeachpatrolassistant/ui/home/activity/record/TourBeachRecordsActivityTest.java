/*
 * Drives the patrol-records screen under Robolectric against a local test server. Each test starts
 * the server, logs in, opens the activity and then waits on the adapter counts of its two lists:
 * one for the login's own records and one for all records. Rows are read back as joined text
 * fields after a forced layout, and taps are checked through the next started intent. The tests
 * cover row content and order, a first page of 15 followed by the rest, a failed page retried once
 * the base URL works again, and a refresh that returns nothing.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PatrolTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: the patrol records, mine and all, with their problem counts; paging and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class TourBeachRecordsActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, so the helper's cleanup still happens when an assertion fails
        // midway.
        PatrolTestSupport.closeAll();
    }

    @Test
    public void listsMineAndAllWithProblemCounts() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        TourBeachRecordsActivity activity = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        RecyclerView mine = activity.findViewById(R.id.my_rv_fragment);
        RecyclerView all = activity.findViewById(R.id.all_rv);
        // Both counts must hold at once, because the two lists load separately and either may
        // finish first.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == 3);

        // Each row string is beach name, user, time and problem count joined by single spaces; the
        // own list holds only the one record of this login.
        assertEquals(Arrays.asList("西浦滩涂 李潮 2026-05-10 09:00:00 1"), rows(mine));
        // The all list is expected in this exact order, newest time first.
        assertEquals(Arrays.asList("西浦滩涂 李潮 2026-05-10 09:00:00 1", "月牙湾滩涂 张海 2026-05-08 15:00:00 0",
                "东沙滩 张海 2026-05-06 08:30:00 1"), rows(all));

        // Position 1 is the second row of the all list, so the intent must carry that record's id
        // under recordId.
        PatrolTestSupport.click(all.findViewHolderForAdapterPosition(1).itemView);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourDetailsOnBeachActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("r2", details.getStringExtra("recordId"));

        // the short lists asked for more and had it all: pull-to-refresh stays on
        assertTrue(activity.findViewById(R.id.my_srl_fragment).isEnabled());
        assertTrue(activity.findViewById(R.id.all_srl).isEnabled());
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAnEmptyRefreshClearsTheRows() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        // Seventeen records for this login are more than one page of 15, so each list needs a
        // second page to show them all.
        for (int i = 0; i < 17; i++) {
            PatrolTestSupport.startRecord("u4", "b3");
        }
        TourBeachRecordsActivity activity = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        RecyclerView mine = activity.findViewById(R.id.my_rv_fragment);
        RecyclerView all = activity.findViewById(R.id.all_rv);
        // Opening the screen loads only the first page of 15 into each list.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 15 && all.getAdapter().getItemCount() == 15);
        // the next pages fail while the server can't be reached, then the footers are tapped again
        System.setProperty("zjms.base", "http://127.0.0.1:1/beach/");
        // Laying out binds the last row, which asks for the next page while the base URL points at
        // an unreachable port.
        PatrolTestSupport.layOut(mine);
        PatrolTestSupport.layOut(all);
        // The failed requests must have come back, with mLoading false on both adapters, before
        // the base URL is restored; restoring it earlier could let the pending page succeed
        // instead of failing.
        JobTestSupport.waitFor(() -> !(boolean) ReflectionHelpers.getField(mine.getAdapter(), "mLoading")
                && !(boolean) ReflectionHelpers.getField(all.getAdapter(), "mLoading"));
        // Pointing back at the running server lets the retried request reach it.
        System.setProperty("zjms.base", server.baseUrl());
        for (RecyclerView list : Arrays.asList(mine, all)) {
            // Position 14 is the 15th and last row, and rebinding it asks for the next page again.
            list.getAdapter().notifyItemChanged(14);
            PatrolTestSupport.layOut(list);
        }
        // The own list ends with all 17 records; the all list is expected to reach 18 rows once
        // the retried page is in.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 17 && all.getAdapter().getItemCount() == 18);

        // the records are gone: a refresh shows no data, and a row shown before opens nothing
        View shownMine = mine.findViewHolderForAdapterPosition(0).itemView;
        View shownAll = all.findViewHolderForAdapterPosition(0).itemView;
        // Replacing the server's records array with an empty one makes the next fetch return
        // nothing.
        server.data.add("records", new JsonArray());
        // Each tab fragment that listens for pull-to-refresh is triggered directly, as a swipe
        // would trigger it.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
            }
        }
        // Both empty views must show, one per tab.
        JobTestSupport.waitFor(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.all_no_data).getVisibility() == View.VISIBLE);
        PatrolTestSupport.click(shownMine);
        PatrolTestSupport.click(shownAll);
        // Taps on rows bound before the refresh start no activity, so those rows no longer open
        // the old records.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadsMoreBy15AndShowsNoDataWhenEmpty() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        for (int i = 0; i < 17; i++) {
            // Seventeen records make one full page of 15 plus 2 more.
            PatrolTestSupport.startRecord("u4", "b3");
        }
        TourBeachRecordsActivity activity = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        RecyclerView mine = activity.findViewById(R.id.my_rv_fragment);
        // Only the first page is loaded when the screen opens.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 15);
        // binding the last row asks for the next page
        PatrolTestSupport.layOut(mine);
        // 15 + 2 = 17 once the second page arrives.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 17);
        // While rows are present, the empty view stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        // A second login with no records of its own; the next screen opened loads data for this
        // user.
        JobTestSupport.login("王湾", "123456");
        TourBeachRecordsActivity city = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        JobTestSupport.waitFor(() -> city.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        // The empty view comes with an empty adapter, not shown over stale rows.
        assertEquals(0, ((RecyclerView) city.findViewById(R.id.my_rv_fragment)).getAdapter().getItemCount());
    }

    private static List<String> rows(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is laid out first.
        PatrolTestSupport.layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.tour_beach_name) + " " + text(row, R.id.tour_beach_user_name) + " "
                    + text(row, R.id.intertidal_zone_time) + " " + text(row, R.id.probNum));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
