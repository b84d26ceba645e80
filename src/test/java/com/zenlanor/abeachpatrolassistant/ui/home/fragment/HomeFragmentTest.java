/*
 * Robolectric tests for the home screen of MainActivity: the notice carousel, the pushed-message
 * list with its time labels and read marking, and the pending-items badge. They also cover the
 * shortcuts a village-level user and a town-level user each see. Each test starts the test server,
 * logs in, and only then builds the activity through open. Assertions read fixture data from the
 * server, inspect private fields by reflection, and take started intents from the activity's
 * shadow. Because shared helpers start the server and hold the login, the login must come before
 * the activity is built.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.ui.MainActivity;
import com.zenlanor.abeachpatrolassistant.ui.exchange.activity.NoticeDetailsActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.AddressBookActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.CollectionDataActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.BeachTestSupport;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.ChooseBeachesActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.StartTourBeachActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06 the carousel, J07 the pushed messages, J08 the pending badge and the shortcuts by role. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Logs in before the activity is built, so the screen is created for that user; setup runs
     * create, start and resume.
     */
    private static MainActivity open(String userName) throws Exception {
        JobTestSupport.login(userName, "123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call takes the next recorded intent off the queue, so calls must follow the clicks in
     * the same order.
     */
    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The carousel shows the server's two notices, and tapping a page opens that notice's details
     * with its id and title.
     */
    @Test
    public void carouselOpensItsNotice() throws Exception {
        JobTestSupport.startServer();
        MainActivity activity = open("张海");
        ConvenientBanner<?> banner = activity.findViewById(R.id.home_banner_image);
        // The banner nests its ViewPager inside other views, so it is found by depth-first search.
        final ViewPager pages = findPager(banner);
        // The banner fills asynchronously, so the test waits for an adapter and at least one
        // laid-out page before clicking.
        JobTestSupport.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), notice.getComponent().getClassName());
        // The notice id is passed under the extra key "NotificationAnnouncementFragment".
        assertEquals("n1", notice.getStringExtra("NotificationAnnouncementFragment"));
        assertEquals("关于加强汛期滩涂巡查的通知", notice.getStringExtra("title"));
    }

    @Test
    public void messagesOpenTheirMatterAndAreMarkedRead() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JsonObject matter = server.find("matters", "probId", "p1");
        server.message("u1", "上报", matter);
        // The new message's umId is read now, so its read flag can be looked up after the click.
        String umId = server.array("messages").get(0).getAsJsonObject().get("umId").getAsString();
        MainActivity activity = open("张海");
        final RecyclerView list = activity.findViewById(R.id.home_fragment_rv);
        // Both the adapter count and the laid-out children must be 1, because getChildAt(0) needs
        // a real row.
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // A row reads as the message type, a colon and a space, then the matter's category.
        assertEquals("上报: " + matter.get("prob").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.push)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals(BacklogActivity.class.getName(), started(activity));
        // The details screen learns which matter to show from the sticky NotificationBarEvent,
        // whose id here is p1.
        assertEquals("p1", EventBus.getDefault().getStickyEvent(NotificationBarEvent.class).getProbId());
        // Marking as read reaches the server asynchronously, so its flag is polled.
        JobTestSupport.waitFor(() -> server.find("messages", "umId", umId).get("read").getAsBoolean());
    }

    @Test
    public void messagesShowTheTimeTodayYesterdayOrTheirDay() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        // Adds three messages aged 7, 1 and 0 days; for 1 day the sendDate is now minus 86,400,000
        // ms.
        for (int days : new int[]{7, 1, 0}) {
            server.message("u1", "上报", server.find("matters", "probId", "p1"));
            // The last element is the message just added, and its sendDate is overwritten with the
            // backdated time.
            server.array("messages").get(server.array("messages").size() - 1).getAsJsonObject()
                    .addProperty("sendDate", format.format(new Date(now.getTime() - days * 86400000L)));
        }
        MainActivity activity = open("张海");
        final RecyclerView list = activity.findViewById(R.id.home_fragment_rv);
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> times = new ArrayList<>();
        for (View row : BeachTestSupport.rows(list)) {
            times.add(((TextView) row.findViewById(R.id.push_time)).getText().toString());
        }
        // Rows come out newest first: today's message shows only HH:mm:ss, yesterday's shows "昨天",
        // and the week-old one shows its yyyy-MM-dd date.
        assertEquals(Arrays.asList(new SimpleDateFormat("HH:mm:ss").format(now), "昨天",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(now.getTime() - 7 * 86400000L))), times);
    }

    @Test
    public void theMessageReceiverGoesWithTheScreen() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        // The manager's private mReceivers map counts registered receivers, so the test can see
        // one added on setup and removed on destroy.
        Map<?, ?> receivers = ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers");
        int before = receivers.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(before + 1, receivers.size());
        controller.pause().stop().destroy();
        assertEquals(before, receivers.size());
    }

    /**
     * The expected badge count is worked out from the fixture: every matter whose holderId is u1
     * and whose dealStatus is "0".
     */
    @Test
    public void badgeCountsPendingItemsAndShortcutsFollowTheRole() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        int pending = 0;
        for (int i = 0; i < server.array("matters").size(); i++) {
            JsonObject matter = server.array("matters").get(i).getAsJsonObject();
            if ("u1".equals(matter.get("holderId").getAsString()) && "0".equals(matter.get("dealStatus").getAsString())) {
                pending++;
            }
        }
        final int expected = pending;
        final MainActivity village = open("张海");
        final HomeFragment home = (HomeFragment) village.getSupportFragmentManager().getFragments().get(0);
        // The badge keeps its number in a private mNumber field, read through the fragment's badge
        // field.
        JobTestSupport.waitFor(() -> expected == (int) ReflectionHelpers.getField(ReflectionHelpers.getField(home, "badge"), "mNumber"));
        // A positive count makes sure the fixture really tests the badge and not an empty default.
        assertTrue(expected > 0);
        assertEquals(View.VISIBLE, village.findViewById(R.id.data_collection).getVisibility());
        // A village-level user gets data collection but not the button_4 shortcut.
        assertEquals(View.GONE, village.findViewById(R.id.button_4).getVisibility());
        village.findViewById(R.id.data_collection).performClick();
        assertEquals(CollectionDataActivity.class.getName(), started(village));
        JobTestSupport.waitFor(() -> true);
        village.findViewById(R.id.home_address_book).performClick();
        assertEquals(AddressBookActivity.class.getName(), started(village));
        JobTestSupport.waitFor(() -> true);
        village.findViewById(R.id.button_1).performClick();
        assertEquals(StartTourBeachActivity.class.getName(), started(village));
        JobTestSupport.waitFor(() -> true);
        village.findViewById(R.id.home_to_do_list).performClick();
        // The to-do shortcut switches pages in place rather than starting an activity: page 1 with
        // its "事宜办理" title.
        assertEquals(1, ((ViewPager) village.findViewById(R.id.home_view_pager)).getCurrentItem());
        assertEquals("事宜办理", ((TextView) village.findViewById(R.id.home_title)).getText().toString());

        JobTestSupport.waitFor(() -> true);
        // A town-level user sees the reverse set: data collection hidden, and button_4 opens beach
        // selection.
        MainActivity town = open("李潮");
        assertEquals(View.GONE, town.findViewById(R.id.data_collection).getVisibility());
        town.findViewById(R.id.button_4).performClick();
        assertEquals(ChooseBeachesActivity.class.getName(), started(town));
        JobTestSupport.waitFor(() -> true);
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
