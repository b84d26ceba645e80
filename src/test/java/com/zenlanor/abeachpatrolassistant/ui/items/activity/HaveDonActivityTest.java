/*
 * Tests HaveDonActivity, the details of a done item. One test opens the fourth row of the done
 * list and checks each field shown and that the video view is hidden. It then checks that
 * finishing the screen leaves a sticky ProblemSolvingEvent. The other posts a push and a list-row
 * bean for a matter the server lacks, and expects loading to fail each time. With no @Before, each
 * test clears sticky events, starts its own server and logs in itself.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyFul;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.assertLoadsFail;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.open;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.push;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertEquals;

/** J38: a done item's details. */
@RunWith(RobolectricTestRunner.class)
public class HaveDonActivityTest {

    @After
    public void tearDown() {
        cleanUp();
    }

    /**
     * Reads a view's text; the view must be a TextView or the cast fails.
     */
    private static String text(HaveDonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** J38: a row of the done list shows the item and how it was handled. */
    @Test
    public void showsHowTheItemWasHandled() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        FragmentActivity host = hostItemsTab().get();
        RecyclerView done = host.findViewById(R.id.have_done_rv);
        waitForTitles(done, "破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船");
        // Row 3 is the fourth done item. Waiting for the processed-remark view to get text means
        // the detail request has been answered.
        HaveDonActivity details = open(host, done, 3, HaveDonActivity.class, R.id.processed_remark_2);

        assertEquals("东沙滩", text(details, R.id.beach_name_2));
        assertEquals("东沙村", text(details, R.id.area_ame_2));
        assertEquals("张海", text(details, R.id.chk_user_2));
        assertEquals("三无渔船", text(details, R.id.prob_2));
        assertEquals("东沙滩停靠无牌渔船", text(details, R.id.remark_2));
        assertEquals("已处理", text(details, R.id.deal_result_2));
        assertEquals("2024-04-16 16:00:00", text(details, R.id.deal_date_2));
        assertEquals("李潮", text(details, R.id.dealer_name_2));
        assertEquals("已联系渔政扣押", text(details, R.id.processed_remark_2));
        assertEquals(View.GONE, details.findViewById(R.id.video_2).getVisibility());

        // Finishing the screen posts a sticky ProblemSolvingEvent whose getYes returns "yes".
        // getStickyEvent reads it without any subscriber.
        details.finish();
        assertEquals("yes", EventBus.getDefault().getStickyEvent(ProblemSolvingEvent.class).getYes());
    }

    /** J38: a detail that does not come (a matter the server no longer has, or no network) closes the dialog with a message. */
    @Test
    public void aFailedDetailClosesTheLoadingDialog() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        // The bean and the push name the same matter d9 and check r19, so both ways of opening the
        // screen ask for a matter the server does not have.
        MyFul.ResultBean row = new MyFul.ResultBean();
        row.setProbId("d9");
        row.setCheckId("r19");
        assertLoadsFail(server, HaveDonActivity.class, push("d9", "r19"), row);
    }
}
