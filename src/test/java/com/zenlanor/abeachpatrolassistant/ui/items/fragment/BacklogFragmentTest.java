/*
 * Tests the pending list of the items tab. setUp starts the server, logs a user in, hosts the tab
 * and waits for four pending titles in order, so every test starts from that list. The tests drive
 * the filter and search popups and tap a row so it is marked read. Another adds a matter to the
 * server and posts a sticky EventFinishBeach to force a reload. The last stops the server to check
 * the error path.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventFinishBeach;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.matter;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.row;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.search;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.tapPopupItem;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31, J32: the pending list of the items tab. */
@RunWith(RobolectricTestRunner.class)
public class BacklogFragmentTest {

    private BeachServer server;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        controller = hostItemsTab();
        host = controller.get();
        list = host.findViewById(R.id.backlog_rv);
        waitForTitles(list, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /** J31: the user's pending items, narrowed by the type filter and by a search. */
    @Test
    public void filterAndSearchNarrowThePendingList() throws Exception {
        // Row 1 is the second pending item; its type label is checked before any filter is
        // applied.
        assertEquals("委派", ((TextView) row(list, 1).findViewById(R.id.type)).getText().toString());

        // The filter popup is opened anew before each choice. Types 3 and 4 each leave one title,
        // while type 2 matches none of the four rows, which gives a toast and shows the no-data
        // view.
        host.findViewById(R.id.backlog_screen).performClick();
        tapPopupItem(3);
        waitForTitles(list, "三无渔船");
        host.findViewById(R.id.backlog_screen).performClick();
        tapPopupItem(4);
        waitForTitles(list, "非法采砂");
        host.findViewById(R.id.backlog_screen).performClick();
        tapPopupItem(2);
        assertEquals("没有该类型数据", JobTestSupport.toastText());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragment_no_data).getVisibility());

        host.findViewById(R.id.backlog_search).performClick();
        // The empty keyword is refused with a toast. The second search then types into that same
        // popup without tapping the search button again.
        search("");
        assertEquals("请输入搜索内容", JobTestSupport.toastText());
        search("采砂");
        waitForTitles(list, "非法采砂");
        host.findViewById(R.id.backlog_search).performClick();
        // A keyword that matches nothing is awaited, since its toast comes only after the server
        // replies.
        search("台风");
        JobTestSupport.waitFor(() -> "没有搜索数据".equals(JobTestSupport.toastText()));
    }

    /** J32: opening an unread item marks it read on the stand-in and opens its details. */
    @Test
    public void openingAnUnreadItemMarksItRead() throws Exception {
        assertFalse(matter(server, "p1").get("read").getAsBoolean());
        row(list, 0).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(BacklogActivity.class.getName(), details.getComponent().getClassName());
        // Marking the item read is a server request made after the tap, so both the stored flag
        // and the row's state text are awaited.
        JobTestSupport.waitFor(() -> matter(server, "p1").get("read").getAsBoolean());
        TextView state = row(list, 0).findViewById(R.id.to_handle_the_state);
        JobTestSupport.waitFor(() -> "张海待处理".equals(state.getText().toString()));
    }

    /** A patrol that ends (sticky EventFinishBeach "end") reloads the list when the tab comes back. */
    @Test
    public void anEndedPatrolReloadsTheListOnReturn() throws Exception {
        // deepCopy keeps p1 unchanged while the copy gets its own id, title and disDate and is
        // added as a fifth matter.
        JsonObject found = matter(server, "p1").deepCopy();
        found.addProperty("probId", "p9");
        found.addProperty("prob", "沙滩油污");
        found.addProperty("disDate", "2024-05-07 08:00:00");
        server.data.getAsJsonArray("matters").add(found);
        // The sticky event is posted while the tab is stopped. On resume the tab reloads the list,
        // which now shows the added matter first.
        controller.pause().stop();
        EventBus.getDefault().postSticky(new EventFinishBeach("end"));
        controller.restart().resume();
        waitForTitles(list, "沙滩油污", "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
    }

    /** A list that cannot be loaded shows the error as a toast and keeps its rows. */
    @Test
    public void anUnreachableServerShowsTheError() throws Exception {
        // The server is stopped after the list has loaded, so choosing filter 0 starts a reload
        // that fails. The toast names the ConnectException and the four rows stay.
        server.stop();
        host.findViewById(R.id.backlog_screen).performClick();
        tapPopupItem(0);
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).contains("ConnectException"));
        waitForTitles(list, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
    }
}
