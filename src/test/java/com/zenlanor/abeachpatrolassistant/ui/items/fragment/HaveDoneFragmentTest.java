package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.matter;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.search;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.tapPopupItem;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;

/** J37: the done list of the items tab. */
@RunWith(RobolectricTestRunner.class)
public class HaveDoneFragmentTest {

    private BeachServer server;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /** J37: the done items, filtered by type on the stand-in and searched. */
    @Test
    public void filterAndSearchTheDoneList() throws Exception {
        FragmentActivity host = hostItemsTab().get();
        RecyclerView list = host.findViewById(R.id.have_done_rv);
        waitForTitles(list, "垃圾堆积", "破坏、占用岸线", "三无渔船");

        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(2);
        waitForTitles(list, "三无渔船");
        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(5);
        JobTestSupport.waitFor(() -> "没有该类型数据".equals(JobTestSupport.toastText()));
        assertEquals(View.VISIBLE, host.findViewById(R.id.have_no_data).getVisibility());
        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(0);
        waitForTitles(list, "垃圾堆积", "破坏、占用岸线", "三无渔船");

        host.findViewById(R.id.done_search).performClick();
        search("台风");
        JobTestSupport.waitFor(() -> "没有搜索数据".equals(JobTestSupport.toastText()));
        host.findViewById(R.id.done_search).performClick();
        search("渔船");
        waitForTitles(list, "三无渔船");
    }

    /** J37: at the end of a full page (15 rows) the next page is asked for and shown. */
    @Test
    public void theEndOfAFullPageLoadsTheNextPage() throws Exception {
        for (int i = 10; i < 26; i++) {
            JsonObject done = matter(server, "d1").deepCopy();
            done.addProperty("probId", "d" + i);
            done.addProperty("prob", "旧事项" + i);
            done.addProperty("dealDate", "2024-03-" + i + " 08:00:00");
            server.data.getAsJsonArray("matters").add(done);
        }
        FragmentActivity host = hostItemsTab().get();
        RecyclerView list = host.findViewById(R.id.have_done_rv);
        // Page 0: the three seed items and the twelve newest of the others; page 1: the last four.
        waitForTitles(list, "旧事项13", "旧事项12", "旧事项11", "旧事项10");
    }
}
