/*
 * Tests the pending-item details screen against a fresh BeachServer. Each test logs a user in,
 * hosts the items tab, waits for the pending list, taps a row and drives the details screen that
 * opens. Reporting and dispatching go through a people-chooser dialog. The test then checks the
 * matter and messages the server stored, and restarts the tab to see the list reload. The failure
 * tests make loading fail with an unknown matter, then stop the server to get connection errors.
 * openPending sets the host and list fields, which stay in use after the details screen has
 * finished.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.assertLoadsFail;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.chooseInDialog;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.dialogItems;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.matter;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.open;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.push;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J33, J34, J35: a pending item's details, reporting it up and dispatching it down. */
@RunWith(RobolectricTestRunner.class)
public class BacklogActivityTest {

    /**
     * Started anew for each test; its data field is read directly to check what the screens
     * changed on the server.
     */
    private BeachServer server;
    /**
     * Set only by openPending and resumed later, so the tests can watch the pending list reload
     * after the details screen is done.
     */
    private ActivityController<FragmentActivity> host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Clears sticky events before the server starts, so an event left by an earlier test
        // cannot drive a screen opened here.
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /**
     * Logs in and hosts the tab, then waits until the pending list shows exactly the given titles
     * in that order. It then opens the row at position and waits until the beach name view has
     * text, so the detail request has been answered.
     */
    private BacklogActivity openPending(String userName, int position, String... titles) throws Exception {
        JobTestSupport.login(userName, "123456");
        host = hostItemsTab();
        list = host.get().findViewById(R.id.backlog_rv);
        waitForTitles(list, titles);
        BacklogActivity details = open(host.get(), list, position, BacklogActivity.class, R.id.beach_name_1);
        // Pausing and stopping the tab here means a later host.restart().resume() plays the return
        // from the details screen, which is when the tests expect the list to reload.
        host.pause().stop();
        return details;
    }

    private static String text(BacklogActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button until the people list has come and its dialog shows. */
    private static void openChooser(final View button, final String title) throws Exception {
        // The tap is repeated inside the wait because early taps may come before the people list
        // has arrived. Waiting stops only when the latest dialog is a MaterialDialog with the
        // given title, so a dialog left over from the other chooser does not count.
        JobTestSupport.waitFor(() -> {
            button.performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        });
    }

    /**
     * Scans the server's messages array for an entry whose userId, messageTyep and probId all
     * equal the arguments; returns false when none matches or the array is empty.
     */
    private boolean messaged(String userId, String type, String probId) {
        for (JsonElement element : server.data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("userId").getAsString().equals(userId) && message.get("messageTyep").getAsString().equals(type)
                    && message.get("probId").getAsString().equals(probId)) {
                return true;
            }
        }
        return false;
    }

    /** J33: the details of a pending item, with the actions the user's role allows. */
    @Test
    public void showsThePendingItemsDetails() throws Exception {
        // Checks row 1 of the four pending items. For this user the report button shows and the
        // dispatch button stays hidden.
        BacklogActivity details = openPending("张海", 1, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
        assertEquals("月牙湾滩涂", text(details, R.id.beach_name_1));
        assertEquals("东沙村", text(details, R.id.area_ame_1));
        assertEquals("李潮", text(details, R.id.chk_user_1));
        assertEquals("三无渔船", text(details, R.id.prob_1));
        assertEquals("滩涂边停靠一艘无牌渔船", text(details, R.id.remark_1));
        assertEquals(View.VISIBLE, details.findViewById(R.id.video_1).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.reported).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.dispatching).getVisibility());
    }

    /** J34: reporting to a chosen superior hands the item to them, and the list reloads without it. */
    @Test
    public void reportingToASuperiorHandsTheItemOn() throws Exception {
        // Row 0 is matter p1. The chooser offers two superiors, and index 1 picks the second, whom
        // the server then records as holder u3.
        BacklogActivity details = openPending("张海", 0, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
        openChooser(details.findViewById(R.id.reported), "请选择上级");
        assertEquals(Arrays.asList("李潮", "王湾"), dialogItems());
        chooseInDialog(1);
        // The screen finishes only after the server has accepted, so this wait lets the toast and
        // the stored data arrive before they are checked.
        JobTestSupport.waitFor(() -> details.isFinishing());
        assertEquals("上报成功", JobTestSupport.toastText());
        assertEquals("u3", matter(server, "p1").get("holderId").getAsString());
        assertTrue(messaged("u3", "上报", "p1"));

        host.restart().resume();
        waitForTitles(list, "三无渔船", "违规养殖", "非法采砂");
    }

    /** J35: dispatching to a chosen subordinate hands the item to them, and the list reloads without it. */
    @Test
    public void dispatchingToASubordinateHandsTheItemOn() throws Exception {
        // This user sees the dispatch button. Row 0 here is matter p5, and the only subordinate
        // offered is u1.
        BacklogActivity details = openPending("李潮", 0, "垃圾堆积", "岸线侵蚀");
        assertEquals(View.VISIBLE, details.findViewById(R.id.dispatching).getVisibility());
        openChooser(details.findViewById(R.id.dispatching), "请选择下级");
        assertEquals(Arrays.asList("张海"), dialogItems());
        chooseInDialog(0);
        JobTestSupport.waitFor(() -> details.isFinishing());
        assertEquals("委派成功", JobTestSupport.toastText());
        assertEquals("u1", matter(server, "p5").get("holderId").getAsString());
        assertTrue(messaged("u1", "委派", "p5"));

        host.restart().resume();
        waitForTitles(list, "岸线侵蚀");
    }

    /** J33: a detail that does not come (a matter the server no longer has, or no network) closes the dialog with a message. */
    @Test
    public void aFailedDetailClosesTheLoadingDialog() throws Exception {
        JobTestSupport.login("张海", "123456");
        // The list-row bean carries the same probId and checkId as the push. Both sticky-event
        // kinds therefore ask for the unknown matter p9, first with the server up and then with it
        // stopped.
        MyDealt.ResultBean row = new MyDealt.ResultBean();
        row.setProbId("p9");
        row.setCheckId("r19");
        assertLoadsFail(server, BacklogActivity.class, push("p9", "r19"), row);
    }

    /** J34, J35: with the network gone, dispatching or reporting says so and the item stays. */
    @Test
    public void handingOnWithoutNetworkSaysSo() throws Exception {
        BacklogActivity details = openPending("李潮", 0, "垃圾堆积", "岸线侵蚀");
        openChooser(details.findViewById(R.id.dispatching), "请选择下级");
        // The server is stopped after the chooser has its list, so choosing is the first request
        // to fail.
        server.stop();
        chooseInDialog(0);
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).contains("ConnectException"));
        openChooser(details.findViewById(R.id.reported), "请选择上级");
        chooseInDialog(0);
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).contains("ConnectException"));
        // Neither failed request finished the screen, so the item was not handed on.
        assertFalse(details.isFinishing());
    }
}
