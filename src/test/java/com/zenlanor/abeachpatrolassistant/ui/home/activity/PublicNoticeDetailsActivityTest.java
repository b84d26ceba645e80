/*
 * Walks one billboard through three screens. It is saved through the network service with a
 * picture, picked from the collection list, shown on the details screen, and then located on the
 * map screen. Each screen is built by hand from the intent the previous one recorded, because
 * Robolectric records started activities instead of launching them. The image and map checks read
 * private fields by name (model, mOverlays, mPosition, mBound and others), so renaming those
 * fields breaks the test.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveBild;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import beachserver.BeachServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 and J22: a listed billboard's details, and its location on the map. */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeDetailsActivityTest {

    @Before
    public void setUp() {
        // Puts CollectionTestSupport back in its reset state before each test.
        CollectionTestSupport.reset();
    }

    @Test
    public void showsTheBillboardsPictureAddressAndDateAndItsLocation() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        Map<String, String> fields = new HashMap<>();
        fields.put("userId", "u1");
        fields.put("beachId", "b1");
        fields.put("boardName", "东沙滩北段公示牌");
        fields.put("address", "东沙村海堤北侧");
        fields.put("lnglat", "121503000,29802000");
        RequestBody picture = RequestBody.create(MediaType.parse("image/png"), CollectionTestSupport.pictureFile("board.png"));
        // blockingFirst waits for the save's answer, so the server already holds the new board
        // when the collection list loads.
        SaveBild saved = NETServiceManager.getAppZjmsService().getSaveBild(fields, picture).blockingFirst();
        assertTrue(saved.isStatus());
        // The test relies on the saved board being the fourth entry of the server's billboards
        // array; its pubdate and first url are what the details screen must show.
        JsonObject board = server.array("billboards").get(3).getAsJsonObject();

        ActivityController<CollectionDataActivity> overview = Robolectric.buildActivity(CollectionDataActivity.class).setup();
        final RecyclerView boards = overview.get().findViewById(R.id.collection_rv2);
        // The list loads asynchronously; its third row, index 2, is the board saved above.
        JobTestSupport.waitFor(() -> boards.getAdapter().getItemCount() == 3);
        CollectionTestSupport.clickRow(boards, 2);
        Intent intent = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(PublicNoticeDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PublicNoticeDetailsActivity> details = Robolectric.buildActivity(PublicNoticeDetailsActivity.class, intent).setup();
        PublicNoticeDetailsActivity activity = details.get();
        assertEquals("东沙村海堤北侧", ((TextView) activity.findViewById(R.id.botice_address)).getText().toString());
        assertEquals(board.get("pubdate").getAsString(), ((TextView) activity.findViewById(R.id.botice_updata_time)).getText().toString());
        ImageView image = activity.findViewById(R.id.botice_image);
        // Glide keeps its Request as the view's tag, and the request's model field holds the url
        // being loaded.
        final Request load = (Request) image.getTag();
        assertEquals(board.getAsJsonArray("urls").get(0).getAsString(), ReflectionHelpers.getField(load, "model"));
        // The load must complete, not just start.
        JobTestSupport.waitFor(load::isComplete);

        CollectionTestSupport.tap(activity.findViewById(R.id.botice_location));
        Intent location = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillboardLocationActivity.class.getName(), location.getComponent().getClassName());
        // The board's lnglat string reaches the map screen unchanged as the location extra.
        assertEquals("121503000,29802000", location.getStringExtra("location"));

        ActivityController<BillboardLocationActivity> map = Robolectric.buildActivity(BillboardLocationActivity.class, location).setup();
        MapView mapView = map.get().findViewById(R.id.bmapView_location);
        List<Overlay> overlays = ReflectionHelpers.getField(mapView, "mOverlays");
        // Exactly one overlay is drawn: the marker checked below.
        assertEquals(1, overlays.size());
        MarkerOverlay marker = (MarkerOverlay) overlays.get(0);
        assertEquals("121503000,29802000", ReflectionHelpers.getField(marker, "mPosition").toString());
        BitmapDrawable icon = ReflectionHelpers.getField(marker, "mIcon");
        assertEquals(R.drawable.location_1, shadowOf(icon.getBitmap()).getCreatedFromResId());
        Object bound = ReflectionHelpers.getField(ReflectionHelpers.getField(mapView, "mController"), "mBound");
        assertEquals("121503000,29802000", ReflectionHelpers.getField(bound, "mCenter").toString());
        // With both spans zero, the bound is the board's point alone.
        assertEquals(0, (int) ReflectionHelpers.getField(bound, "mLatSpanE6"));
        assertEquals(0, (int) ReflectionHelpers.getField(bound, "mLonSpanE6"));

        CollectionTestSupport.tap(map.get().findViewById(R.id.location_patrol_image));
        // The first toggle sets map type 1 and the second sets -1, checked in this order on the
        // same view.
        assertEquals(1, (int) ReflectionHelpers.getField(mapView, "mMapType"));
        CollectionTestSupport.tap(map.get().findViewById(R.id.location_patrol_picture));
        assertEquals(-1, (int) ReflectionHelpers.getField(mapView, "mMapType"));
        // Activities are destroyed in reverse order of creation.
        map.destroy();
        details.destroy();
        overview.destroy();
    }
}
