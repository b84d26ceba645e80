/*
 * Checks the beach information screen, which reads the beach's details from a sticky EventBus
 * event. The open helper fetches those details with the logged-in user's id, posts them sticky,
 * then builds and lays out the screen, so each test logs in first. Tests edit the server's
 * billboard records in place before opening, which decides what the screen fetches: one picture,
 * seven copies without pictures, or nothing. The checks cover the beach fields, the people and
 * their dial intent, the banner, billboard rows and their taps, row reuse, the defaults, and the
 * clearing of the details on leave.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J25: a beach's information (details, people, pictures) and its billboard tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeachInfoActivityTest {

    /**
     * Seeded for each test in setUp; tests change its records to shape the data the screen
     * fetches.
     */
    private BeachServer server;

    @Before
    public void setUp() throws Exception {
        // The default EventBus is shared by the whole process, so a sticky ViewBech or
        // ImageUrlExchange left by another test would otherwise reach this one.
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
    }

    /** Opens the screen as the lists do: the beach's details fetched and posted sticky first. */
    private ActivityController<BeachInfoActivity> open(String beachId) {
        // blockingFirst makes the post below happen only after the fetch returns; User.getUser()
        // needs an earlier login.
        ViewBech viewBech = NETServiceManager.getAppZjmsService()
                .getViewBech(MapApi.getViewBech(User.getUser().getUserId(), beachId)).blockingFirst();
        EventBus.getDefault().postSticky(viewBech);
        ActivityController<BeachInfoActivity> controller = Robolectric.buildActivity(BeachInfoActivity.class).setup();
        // the first pass makes the tabs, the second lays out their views
        BeachTestSupport.layout(controller.get());
        BeachTestSupport.layout(controller.get());
        return controller;
    }

    /**
     * Reads a TextView under the given view, so it works both on the whole window and on a single
     * row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBeachItsPeopleAndPicturesAndItsBillboards() throws Exception {
        JobTestSupport.login("张海", "123456");
        // the seeded billboard of 东沙滩, given a picture
        JsonObject billboard = server.find("billboards", "bildId", "bd1");
        // The record is changed in place before open, so the details fetched there carry this url.
        JsonArray urls = new JsonArray();
        urls.add(server.baseUrl() + "files/f1_image1.jpg");
        billboard.add("urls", urls);
        BeachInfoActivity activity = open("b1").get();
        View screen = activity.getWindow().getDecorView();

        assertEquals("东沙滩", text(screen, R.id.beach_name));
        assertEquals("东沙", text(screen, R.id.beach_alias));
        assertEquals("HW-001", text(screen, R.id.beach_number));
        assertEquals("1", text(screen, R.id.beach_level));
        assertEquals("东沙村", text(screen, R.id.beach_area_name));
        // rows lays the list out 8000 px tall, so each adapter position has a bound row view.
        List<View> people = BeachTestSupport.rows((RecyclerView) activity.findViewById(R.id.beach_principal_rv));
        assertEquals(3, people.size());
        assertEquals("李潮", text(people.get(1), R.id.beach_principal));
        assertEquals("13800000002", text(people.get(1), R.id.beach_phone_number));
        // The dial intent is read from the application's record of started activities, not the
        // activity's.
        people.get(1).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());

        // the banner shows the beach's two pictures, the first one (solid blue) loaded
        ConvenientBanner banner = activity.findViewById(R.id.beach_image);
        // The test relies on the banner's first child being its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        ImageView first = (ImageView) pages.getChildAt(0);
        // Pre-draw is dispatched on each poll so that a load waiting for the view's size can go
        // on; the wait ends once the first pixel has the expected colour.
        JobTestSupport.waitFor(() -> {
            first.getViewTreeObserver().dispatchOnPreDraw();
            Drawable drawable = first.getDrawable();
            if (!(drawable instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getPixel(0, 0) == 0xFF1E88E5;
        });

        RecyclerView bills = activity.findViewById(R.id.billboard_info);
        List<View> rows = BeachTestSupport.rows(bills);
        assertEquals(1, rows.size());
        assertEquals("东沙村海堤入口", text(rows.get(0), R.id.billboard_address));
        assertEquals("2026-10-20 08:00:00", text(rows.get(0), R.id.billboard_updata));
        // Tapping the picture both starts PhotoViewerActivity and leaves a sticky ImageUrlExchange
        // holding the row's urls and position 0.
        rows.get(0).findViewById(R.id.billboard_image).performClick();
        assertEquals(PhotoViewerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ImageUrlExchange picture = EventBus.getDefault().getStickyEvent(ImageUrlExchange.class);
        assertEquals(Collections.singletonList(urls.get(0).getAsString()), picture.getUrls());
        assertEquals(0, picture.getPosition());
        rows.get(0).findViewById(R.id.billboard_location).performClick();
        Intent location = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenlanor.abeachpatrolassistant.ui.home.activity.BillboardLocationActivity",
                location.getComponent().getClassName());
        // The row's location extra is the billboard's stored point string.
        assertEquals("121500500,29800200", location.getStringExtra("location"));
    }

    @Test
    public void aRowShowingABillboardWithoutPicturesKeepsNoneOfAnother() throws Exception {
        JobTestSupport.login("张海", "123456");
        JsonObject billboard = server.find("billboards", "bildId", "bd1");
        // The copies are made before the url is added, so only the original at position 0 has a
        // picture; with b1's one billboard, that gives eight rows.
        for (int i = 0; i < 7; i++) {
            server.array("billboards").add(billboard.deepCopy());
        }
        JsonArray urls = new JsonArray();
        urls.add(server.baseUrl() + "files/f1_image1.jpg");
        billboard.add("urls", urls);
        RecyclerView bills = open("b1").get().findViewById(R.id.billboard_info);
        // a short list scrolled down: the rows below take the views of the rows scrolled away
        bills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bills.layout(0, 0, 1080, 200);
        // Eight steps of 88 px move the list 704 px through a 200 px window; after each step,
        // every visible row past position 0 is checked.
        for (int step = 0; step < 8; step++) {
            bills.scrollBy(0, 88);
            for (int i = 0; i < bills.getChildCount(); i++) {
                View row = bills.getChildAt(i);
                if (bills.getChildAdapterPosition(row) > 0) {
                    // A row without pictures must show an empty update text and no click listener
                    // on its image, whatever the reused view showed before.
                    assertEquals("", text(row, R.id.billboard_updata));
                    assertFalse(row.findViewById(R.id.billboard_image).hasOnClickListeners());
                }
            }
        }
    }

    @Test
    public void aBeachWithoutPicturesOrBillboardsShowsTheDefaults() throws Exception {
        // Uses another user and beach b4, which has no pictures and no billboards.
        JobTestSupport.login("王湾", "123456");
        ActivityController<BeachInfoActivity> controller = open("b4");
        BeachInfoActivity activity = controller.get();

        ConvenientBanner banner = activity.findViewById(R.id.beach_image);
        assertEquals(R.drawable.defaultphoto, shadowOf(banner.getBackground()).getCreatedFromResId());
        // With no pictures, the banner gets the default background and its pager gets no adapter
        // at all.
        assertNull(((ViewPager) banner.getChildAt(0)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_billboard).getVisibility());

        // turning the device makes the screen anew, still showing the beach
        controller.recreate();
        // The recreated activity needs the same two layout passes that open gives.
        BeachTestSupport.layout(controller.get());
        BeachTestSupport.layout(controller.get());
        assertEquals("南湾滩涂", text(controller.get().getWindow().getDecorView(), R.id.beach_name));

        // leaving the screen drops the details, so the next beach opened does not show this one
        controller.get().finish();
        // finish only marks the activity; the controller must run pause and stop before the sticky
        // details are checked.
        controller.pause().stop();
        assertNull(EventBus.getDefault().getStickyEvent(ViewBech.class));
    }
}
