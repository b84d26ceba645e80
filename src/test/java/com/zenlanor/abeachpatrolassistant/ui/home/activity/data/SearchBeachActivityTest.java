/*
 * Drives the beach search screen. search types text into the field and taps the search icon, and
 * names reads the beach name of each laid-out row. Blank text must be refused with a toast before
 * any request. A match lists beaches and opens one, and a miss empties the list and shows the
 * no-data text.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J24: a search lists the beaches whose name matches and opens one; an empty search sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchBeachActivityTest {

    private SearchBeachActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Clears sticky details a previous test may have left, since openedBeach waits for a new
        // one to appear.
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        activity = Robolectric.buildActivity(SearchBeachActivity.class).setup().get();
        list = activity.findViewById(R.id.tfd_rv);
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.tfd_beach_search)).setText(text);
        activity.findViewById(R.id.tfd_beach_image).performClick();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : BeachTestSupport.rows(list)) {
            names.add(((TextView) row.findViewById(R.id.tfda_1_beach_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheMatchingBeachesAndOpensOne() throws Exception {
        // Two spaces count as empty text.
        search("  ");
        assertEquals("请填写搜索内容", JobTestSupport.toastText());
        // every request starts with the loading dialog: none was opened
        assertNull(ShadowDialog.getLatestDialog());

        search("滩涂");
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Every listed name contains the search text.
        assertEquals(Arrays.asList("月牙湾滩涂", "西浦滩涂", "南湾滩涂"), names());
        View row = BeachTestSupport.rows(list).get(1);
        assertEquals("西浦村", ((TextView) row.findViewById(R.id.tfda_1_beach_location)).getText().toString());
        // The people column joins their names with no separator.
        assertEquals("赵岸李潮王湾", ((TextView) row.findViewById(R.id.tfda_1_name)).getText().toString());

        row.performClick();
        // The opened details must belong to the tapped row's beach.
        assertEquals("西浦滩涂", BeachTestSupport.openedBeach(activity).getResult().getBeachName());
    }

    @Test
    public void aSearchWithoutHitsClearsTheListAndShowsNoData() throws Exception {
        TextView noData = activity.findViewById(R.id.no_data);
        search("东沙");
        // There is one hit first, so the miss below must clear a list that was not empty.
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noData.getVisibility());

        search("不存在");
        // The no-data text turns visible only when the answer arrives, hence the wait.
        JobTestSupport.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
