/*
 * Robolectric tests of the notice page of the exchange tab, each run against a local BeachServer
 * that JobTestSupport starts and logs into as 张海. Each test hosts a fragment through
 * ExchangeTestSupport.host and reads the rows of the RecyclerView fna_rv. The first test hosts the
 * whole ExchangeFragment, and the others host NotificationAnnouncementFragment.newInstance(0)
 * alone. Paging and the refresh-failure case go through shared ExchangeTestSupport helpers, which
 * are given the server's data key "notices", the id field "noId" and the id "n2".
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport;
import com.zenlanor.abeachpatrolassistant.ui.exchange.activity.NoticeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J41: the exchange tab's first page lists the notices, newest first; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAnnouncementFragmentTest {

    @Test
    public void listsTheNoticesAndOpensOne() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        ExchangeTestSupport.Host host = ExchangeTestSupport.host(new ExchangeFragment()).get();
        // The list is read only after ExchangeTestSupport.rows, given the expected count of 2,
        // hands it back.
        RecyclerView list = ExchangeTestSupport.rows((RecyclerView) host.findViewById(R.id.fna_rv), 2);

        assertEquals("关于加强汛期滩涂巡查的通知", text(list, 0, R.id.naf_title));
        assertEquals("2019-06-12 09:00:00", text(list, 0, R.id.naf_time));
        assertEquals("海湾市滩长办", text(list, 0, R.id.naf_name));
        assertEquals("滩涂保洁专项行动安排", text(list, 1, R.id.naf_title));

        // Tapping the first row must start NoticeDetailsActivity. The notice id n1 travels under
        // the extra key "NotificationAnnouncementFragment", not under an "id" key, and the title
        // travels under "title".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("n1", started.getStringExtra("NotificationAnnouncementFragment"));
        assertEquals("关于加强汛期滩涂巡查的通知", started.getStringExtra("title"));
    }

    @Test
    public void noNoticesShowsTheEmptyHint() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        // The empty array replaces the server's notices before any request is made, so the page
        // gets none; the test passes once waitFor sees no_data visible.
        server.data.add("notices", new JsonArray());
        JobTestSupport.login("张海", "123456");
        final ExchangeTestSupport.Host host = ExchangeTestSupport.host(NotificationAnnouncementFragment.newInstance(0)).get();
        JobTestSupport.waitFor(() -> host.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    /** Scrolling down loads each further page, and the spinner stops when a page is in. */
    @Test
    public void scrollingDownLoadsEveryPage() throws Exception {
        ExchangeTestSupport.addTwoPages(JobTestSupport.startServer(), "notices", "noId", "n2");
        JobTestSupport.login("张海", "123456");
        ExchangeTestSupport.Host host = ExchangeTestSupport.host(NotificationAnnouncementFragment.newInstance(0)).get();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.fna_rv);
        // The counts 15 and 30 handed to the two scrolls, and the final 32, are the rows expected
        // as each further page arrives.
        ExchangeTestSupport.bottom(list, 15);
        ExchangeTestSupport.bottom(list, 30);
        // Once the last page is in, the swipe-refresh spinner must be off.
        assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.fna_srl)).isRefreshing());
        ExchangeTestSupport.rows(list, 32);
    }

    @Test
    public void aPageThatFailsAfterARefreshIsAskedForAgain() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        // The fragment is kept in a variable because the shared helper takes it along with the
        // server and the list.
        NotificationAnnouncementFragment fragment = NotificationAnnouncementFragment.newInstance(0);
        ExchangeTestSupport.Host host = ExchangeTestSupport.host(fragment).get();
        RecyclerView list = ExchangeTestSupport.rows((RecyclerView) host.findViewById(R.id.fna_rv), 2);
        ExchangeTestSupport.pageFailsAfterARefreshAndIsAskedAgain(server, fragment, list, "notices", "noId", "n2");
    }
}
