package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.HaveAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        waitForTitles(list, "破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船");

        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(2);
        waitForTitles(list, "三无渔船");
        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(5);
        JobTestSupport.waitFor(() -> "没有该类型数据".equals(JobTestSupport.toastText()));
        assertEquals(View.VISIBLE, host.findViewById(R.id.have_no_data).getVisibility());
        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(0);
        waitForTitles(list, "破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船");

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
        // Page 0: the four seed items (three of the items tab, one of a patrol) and the eleven newest of the
        // others; page 1, the last five, is added below them.
        List<String> titles = new ArrayList<>(Arrays.asList("破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船"));
        for (int i = 25; i >= 10; i--) {
            titles.add("旧事项" + i);
        }
        waitForTitles(list, titles.toArray(new String[0]));
    }

    /** J37: a filter's pages are added below each other, and another filter pages from its own start. */
    @Test
    public void aFilterPagesFromItsOwnStart() throws Exception {
        List<String> reported = copies("d3", "上报事项", 39, "三无渔船");
        List<String> delegated = copies("d2", "委派事项", 25, "破坏、占用岸线");
        FragmentActivity host = hostItemsTab().get();
        RecyclerView list = host.findViewById(R.id.have_done_rv);
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);

        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(2);
        pageThrough(list, reported);
        host.findViewById(R.id.done_screen).performClick();
        tapPopupItem(3);
        pageThrough(list, delegated);
    }

    /**
     * Waits for the first page of the titles, lays the list out to its end until all of them show, and
     * waits for the last page asked for (an empty one).
     */
    private static void pageThrough(RecyclerView list, List<String> titles) throws Exception {
        JobTestSupport.waitFor(() -> titles.get(0).equals(((HaveAdapter) list.getAdapter()).getData().get(0).getProb()));
        waitForTitles(list, titles.toArray(new String[0]));
        JobTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Adds copies of a done matter, named prefix+last down to prefix+10; returns the titles of its kind. */
    private List<String> copies(String probId, String prefix, int last, String seedTitle) {
        List<String> titles = new ArrayList<>(Arrays.asList(seedTitle));
        for (int i = last; i >= 10; i--) {
            JsonObject done = matter(server, probId).deepCopy();
            done.addProperty("probId", probId + "-" + i);
            done.addProperty("prob", prefix + i);
            done.addProperty("dealDate", "2024-03-10 08:" + i + ":00");
            server.data.getAsJsonArray("matters").add(done);
            titles.add(prefix + i);
        }
        return titles;
    }
}
