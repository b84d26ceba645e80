/*
 * Drives the area list, logged in as a user with three areas. Tapping an area inserts its beaches
 * right under it, and tapping it again removes them. Tapping a beach fetches its details and opens
 * the information screen. Other tests make the detail request fail, which must toast the HTTP
 * error and open nothing, and make the list load answer with status false, which must still close
 * the loading dialog.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;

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

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J23: the user's areas expand to their beaches, and a beach opens its information. */
@RunWith(RobolectricTestRunner.class)
public class TidalFlatsDataActivityTest {

    private BeachServer server;
    private TidalFlatsDataActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
        JobTestSupport.login("王湾", "123456");
        activity = Robolectric.buildActivity(TidalFlatsDataActivity.class).setup().get();
        list = activity.findViewById(R.id.tfd_rv);
        // Each test starts once the areas have loaded.
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void areasExpandToTheirBeachesAndABeachOpensItsInformation() throws Exception {
        List<String> areas = new ArrayList<>();
        for (View row : BeachTestSupport.rows(list)) {
            areas.add(text(row, R.id.tfda_0_name));
        }
        assertEquals(Arrays.asList("东沙村", "西浦村", "南湾镇"), areas);

        BeachTestSupport.rows(list).get(0).performClick();
        List<View> rows = BeachTestSupport.rows(list);
        // The list holds three areas plus the first area's two beaches, inserted at positions 1
        // and 2; the second area moves to position 3.
        assertEquals(5, rows.size());
        assertEquals("东沙滩", text(rows.get(1), R.id.tfda_1_beach_name));
        assertEquals("东沙村", text(rows.get(1), R.id.tfda_1_beach_location));
        assertEquals("张海李潮王湾", text(rows.get(1), R.id.tfda_1_name));
        assertEquals("月牙湾滩涂", text(rows.get(2), R.id.tfda_1_beach_name));
        assertEquals("西浦村", text(rows.get(3), R.id.tfda_0_name));

        rows.get(2).performClick();
        assertEquals("月牙湾滩涂", BeachTestSupport.openedBeach(activity).getResult().getBeachName());

        BeachTestSupport.rows(list).get(0).performClick();
        // A second tap on the first area folds it back to the three areas.
        assertEquals(3, BeachTestSupport.rows(list).size());

        activity.findViewById(R.id.tfd_beach_search).performClick();
        // lets ButterKnife's click debounce end, or later tests' clicks would be dropped
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchBeachActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedDetailRequestToastsTheErrorAndOpensNothing() throws Exception {
        // Expands the second area, so its first beach sits at position 2.
        BeachTestSupport.rows(list).get(1).performClick();
        View beach = BeachTestSupport.rows(list).get(2);
        // The row is fetched before the route is changed; after the change, the detail request is
        // expected to fail with 404.
        server.route("mobileBeach/viewBech", null);
        beach.performClick();
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).endsWith("HTTP 404 Not Found"));
        assertNull(EventBus.getDefault().getStickyEvent(ViewBech.class));
        // No details are posted and nothing is started: a failure must stop before the screen
        // opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedLoadClosesItsLoadingDialog() throws Exception {
        // the stand-in no longer knows the user: status false
        server.array("users").remove(server.user("u3"));
        // A second screen is built after the user is removed, so the latest dialog is this
        // screen's loading dialog.
        Robolectric.buildActivity(TidalFlatsDataActivity.class).setup();
        MaterialDialog loading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在请求数据...", loading.getContentView().getText().toString());
        // The dialog opens before the answer and must close once the refused answer arrives.
        JobTestSupport.waitFor(() -> !loading.isShowing());
    }
}
