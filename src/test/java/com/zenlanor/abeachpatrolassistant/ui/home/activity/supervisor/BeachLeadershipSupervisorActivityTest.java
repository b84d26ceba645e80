/*
 * Checks the supervision records screen for a town-level login. The raise-order button is visible,
 * the own and all lists fill from the test server, and tapping a row opens that record's details
 * with its checkId. Each row is read as beach name, problem and the third text view, joined by
 * spaces.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27: a town-level user's and all supervision records; a row opens its details. */
@RunWith(RobolectricTestRunner.class)
public class BeachLeadershipSupervisorActivityTest {

    private static List<String> rows(RecyclerView list) {
        // Rows must be bound before findViewHolderForAdapterPosition can return them.
        SupervisionTestSupport.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tour_beach_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.supervison_prob)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tour_beach_user_name)).getText());
        }
        return rows;
    }

    @Test
    public void listsMineAndAllAndOpensARecord() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        BeachLeadershipSupervisorActivity activity =
                Robolectric.buildActivity(BeachLeadershipSupervisorActivity.class).setup().get();
        // The whole window is laid out so the tabbed lists get measured and bound.
        SupervisionTestSupport.layout(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.supervisor_sponsor).getVisibility());

        final RecyclerView mine = activity.findViewById(R.id.supervisor_my_rv);
        final RecyclerView all = activity.findViewById(R.id.supervisor_all_rv);
        // Two own records and three in all; the two lists load independently.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("西浦滩涂 入海口排污 未处理", "东沙滩 非法占滩 未处理"), rows(mine));
        assertEquals(Arrays.asList("西浦滩涂 入海口排污 未处理", "月牙湾滩涂 违禁渔具 已处理", "东沙滩 非法占滩 未处理"),
                rows(all));

        // Row 1 of the all list is the second record, whose checkId must be c2.
        SupervisionTestSupport.clickRow(all, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectTheObject.class.getName(), details.getComponent().getClassName());
        assertEquals("c2", details.getStringExtra("checkId"));
    }
}
