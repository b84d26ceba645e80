/*
 * Checks three rules of the supervision screens. A village-level login sees no raise-order button.
 * An EventSupervisor event posted on the default EventBus makes the records screen reload both its
 * lists. A search with only whitespace shows a toast and opens no dialog.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventSupervisor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the supervision screens rest on: who may raise orders, reloading the records, the search. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionRulesTest {

    @Test
    public void aVillageUserCannotRaiseOrders() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        BeachLeadershipSupervisorActivity activity =
                Robolectric.buildActivity(BeachLeadershipSupervisorActivity.class).setup().get();
        // The button is GONE rather than INVISIBLE, so it takes no space in the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.supervisor_sponsor).getVisibility());
    }

    @Test
    public void aNewOrderReloadsBothRecordLists() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        BeachLeadershipSupervisorActivity activity =
                Robolectric.buildActivity(BeachLeadershipSupervisorActivity.class).setup().get();
        // Laid out so both tab lists bind and report their counts.
        SupervisionTestSupport.layout(activity.getWindow().getDecorView());
        final RecyclerView mine = activity.findViewById(R.id.supervisor_my_rv);
        final RecyclerView all = activity.findViewById(R.id.supervisor_all_rv);
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 2 && all.getAdapter().getItemCount() == 3);

        // an order 李潮 raised meanwhile, as the order form stores it and then announces it
        JsonObject order = server.find("steers", "checkId", "c1").deepCopy();
        order.addProperty("checkId", "c9");
        order.addProperty("checkDate", BeachServer.now());
        server.array("steers").add(order);
        // The test makes no request of its own, so higher counts can only come from the screen
        // reloading on this event.
        EventBus.getDefault().post(new EventSupervisor("supervisor"));
        // Each list grows by one: the own list from 2 to 3, the all list from 3 to 4.
        JobTestSupport.waitFor(() -> mine.getAdapter().getItemCount() == 3 && all.getAdapter().getItemCount() == 4);
    }

    @Test
    public void anEmptySearchShowsTheToastAndSendsNothing() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        MySearchBeachActivity activity = Robolectric.buildActivity(MySearchBeachActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.my_search_edit)).setText("  ");
        activity.findViewById(R.id.my_search_image).performClick();
        assertEquals("请填写搜索内容", JobTestSupport.toastText());
        // No dialog appears, so no loading dialog is shown and no search is under way.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
