/*
 * Hosts the exchange fragment in a test activity against a local server with a logged-in user. The
 * tests check the list's rows: each post is followed by its comments, pictures open a viewer, a
 * like is counted once, comments are trimmed and stored, and nothing is sent for blank text or
 * without a user. They also cover paging as the list is scrolled. Every test starts from setUp's
 * four seeded rows. Sticky events posted for the picture viewer are cleared after each test.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.popupView;
import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.row;
import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.share;
import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J43–J45: the shared posts with their comments and pictures; liking and commenting on a post. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeOfInformationFragmentTest {

    private BeachServer server;
    private ExchangeOfInformationFragment fragment;
    private ExchangeTestSupport.Host host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        fragment = ExchangeOfInformationFragment.newInstance(1);
        // The host lays the fragment out at 1080×1920, so its list exists when the rows are looked
        // up.
        host = ExchangeTestSupport.host(fragment).get();
        // two posts, the newer one followed by its two comments
        list = ExchangeTestSupport.rows((RecyclerView) host.findViewById(R.id.eli_rv), 4);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void listsThePostsWithTheirCommentsAndPictures() throws Exception {
        // Row 0 is post s1, rows 1 and 2 are its comments and row 3 is post s2. Comments show as
        // "author: text".
        assertEquals("李潮", text(list, 0, R.id.eoi_name));
        assertEquals("沙港镇", text(list, 0, R.id.eoi_area_name));
        assertEquals("东沙滩退潮后的垃圾已清理完毕。", text(list, 0, R.id.eoi_message));
        // number_updata shows the like count: 3 for s1 and 0 for s2.
        assertEquals("3", text(list, 0, R.id.number_updata));
        assertEquals("王湾: 辛苦了！", text(list, 1, R.id.comment_text));
        assertEquals("张海: 明天继续巡查。", text(list, 2, R.id.comment_text));
        assertEquals("赵岸", text(list, 3, R.id.eoi_name));
        assertEquals("0", text(list, 3, R.id.number_updata));

        ViewGroup grid = row(list, 0, R.id.layout_nine_grid);
        assertEquals(2, grid.getChildCount());
        // Clicking the second picture posts a sticky ImageUrlExchange with position 1 and the
        // post's URLs in order, which PhotoViewerActivity reads.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), started.getComponent().getClassName());
        ImageUrlExchange pictures = EventBus.getDefault().getStickyEvent(ImageUrlExchange.class);
        assertEquals(1, pictures.getPosition());
        assertEquals(share(server, "s1").getAsJsonArray("pics").get(1).getAsString(), pictures.getUrls().get(1));
    }

    @Test
    public void likingAPostCountsOnTheServerAndOnScreen() throws Exception {
        row(list, 0, R.id.thumb_button).performClick();
        // One like raises s1 from 3 to 4, both on screen and in the server's stored count.
        JobTestSupport.waitFor(() -> "4".equals(text(list, 0, R.id.number_updata)));
        assertEquals(4, share(server, "s1").get("upvote").getAsInt());
    }

    @Test
    public void unlikingSendsNothing() throws Exception {
        row(list, 0, R.id.thumb_button).performClick();
        JobTestSupport.waitFor(() -> "4".equals(text(list, 0, R.id.number_updata)));
        // A second click on the same post must not send an unlike. The sleep and the extra wait
        // give any request time to arrive before the count is checked to still be 4.
        row(list, 0, R.id.thumb_button).performClick();
        Thread.sleep(200);
        JobTestSupport.waitFor(() -> true);
        assertEquals(4, share(server, "s1").get("upvote").getAsInt());
        assertEquals("4", text(list, 0, R.id.number_updata));
    }

    @Test
    public void aCommentIsStoredAndShownUnderThePostAndBlankTextSendsNothing() throws Exception {
        // Row 3 is post s2, which has no comments, so the new comment is its first.
        row(list, 3, R.id.eoi_comment).performClick();
        ((EditText) popupView(host, R.id.circle_et)).setText("  网具已清走  ");
        popupView(host, R.id.send_iv).performClick();
        // The toast shows the text with its surrounding spaces trimmed, and that trimmed text is
        // also what gets stored.
        assertEquals("网具已清走", JobTestSupport.toastText());
        JobTestSupport.waitFor(() -> share(server, "s2").getAsJsonArray("comments").size() == 1);
        assertEquals("网具已清走", share(server, "s2").getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("u1", share(server, "s2").getAsJsonArray("comments").get(0).getAsJsonObject().get("userId").getAsString());
        // The list grows from 4 to 5 rows. As s2 is the last post, its new comment becomes row 4.
        ExchangeTestSupport.rows(list, 5);
        assertEquals("张海: 网具已清走", text(list, 4, R.id.comment_text));
        JobTestSupport.waitFor(() -> popupView(host, R.id.circle_et) == null);

        row(list, 0, R.id.eoi_comment).performClick();
        ((EditText) popupView(host, R.id.circle_et)).setText("   ");
        popupView(host, R.id.send_iv).performClick();
        JobTestSupport.waitFor(() -> popupView(host, R.id.circle_et) == null);
        Thread.sleep(200);
        assertEquals(2, share(server, "s1").getAsJsonArray("comments").size());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void noCommentIsSentWithoutALoggedInUser() throws Exception {
        // With no user stored, sending closes the popup, stores nothing and leaves the four rows
        // unchanged.
        JobTestSupport.logout();
        row(list, 3, R.id.eoi_comment).performClick();
        ((EditText) popupView(host, R.id.circle_et)).setText("网具已清走");
        popupView(host, R.id.send_iv).performClick();
        JobTestSupport.waitFor(() -> popupView(host, R.id.circle_et) == null);
        assertEquals(0, share(server, "s2").getAsJsonArray("comments").size());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Scrolling down loads each further page, until the server has no more. */
    @Test
    public void scrollingDownLoadsEveryPage() throws Exception {
        // Thirty newer copies of s2 go ahead of the seed rows, and the refresh reloads from the
        // first page.
        ExchangeTestSupport.addTwoPages(server, "shares", "shareId", "s2");
        fragment.onRefresh();
        // Pages hold 15 rows. Drawing the last row loads the next page: 15, then 30, then 34 (the
        // 30 added rows plus the 4 seed rows). One more request finds nothing and shows the
        // no-more toast.
        ExchangeTestSupport.bottom(list, 15);
        ExchangeTestSupport.bottom(list, 30);
        ExchangeTestSupport.bottom(list, 34);
        JobTestSupport.waitFor(() -> "无更多信息".equals(JobTestSupport.toastText()));
    }

    @Test
    public void aPageThatFailsAfterARefreshIsAskedForAgain() throws Exception {
        // The shared helper refreshes after loading the second page, stops the server so the next
        // page request fails, then restarts the server and checks that the same page is requested
        // again.
        ExchangeTestSupport.pageFailsAfterARefreshAndIsAskedAgain(server, fragment, list, "shares", "shareId", "s2");
    }
}
