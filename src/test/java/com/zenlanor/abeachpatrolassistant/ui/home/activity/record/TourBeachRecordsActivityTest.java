package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PatrolTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: the patrol records, mine and all, with their problem counts; paging and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class TourBeachRecordsActivityTest {

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
    }

    @Test
    public void listsMineAndAllWithProblemCounts() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        TourBeachRecordsActivity activity = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        RecyclerView mine = activity.findViewById(R.id.my_rv_fragment);
        RecyclerView all = activity.findViewById(R.id.all_rv);
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == 3);

        assertEquals(Arrays.asList("西浦滩涂 李潮 2026-05-10 09:00:00 1"), rows(mine));
        assertEquals(Arrays.asList("西浦滩涂 李潮 2026-05-10 09:00:00 1", "月牙湾滩涂 张海 2026-05-08 15:00:00 0",
                "东沙滩 张海 2026-05-06 08:30:00 1"), rows(all));

        PatrolTestSupport.click(all.findViewHolderForAdapterPosition(1).itemView);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourDetailsOnBeachActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("r2", details.getStringExtra("recordId"));
    }

    @Test
    public void loadsMoreBy15AndShowsNoDataWhenEmpty() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        for (int i = 0; i < 17; i++) {
            PatrolTestSupport.startRecord("u4", "b3");
        }
        TourBeachRecordsActivity activity = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        RecyclerView mine = activity.findViewById(R.id.my_rv_fragment);
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 15);
        // binding the last row asks for the next page
        PatrolTestSupport.layOut(mine);
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 17);
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());

        JobTestSupport.login("王湾", "123456");
        TourBeachRecordsActivity city = PatrolTestSupport.open(TourBeachRecordsActivity.class, new Intent());
        JobTestSupport.waitFor(() -> city.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) city.findViewById(R.id.my_rv_fragment)).getAdapter().getItemCount());
    }

    private static List<String> rows(RecyclerView list) {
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
