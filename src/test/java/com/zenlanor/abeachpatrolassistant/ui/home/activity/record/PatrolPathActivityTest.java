/*
 * Checks how a trail is drawn on the map screen. A trail opened from the collection list must draw
 * only three overlays, in order: its line, then its start and end markers, with the bound centred
 * on the first point itself. A trail holding a point string without a comma must draw nothing. The
 * checks read the map library's private fields through reflection, and the helpers position and
 * drawable read a marker's point and icon resource.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.fenvalio.android.maps.overlay.PolylineOverlay;
import com.fenvalio.android.maps.renderoption.LineOption;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.CollectionDataActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.CollectionTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: a collected trail on the map. */
@RunWith(RobolectricTestRunner.class)
public class PatrolPathActivityTest {

    @Before
    public void setUp() {
        // Each test starts from CollectionTestSupport's reset state.
        CollectionTestSupport.reset();
    }

    private static String position(Object marker) {
        return ReflectionHelpers.getField(marker, "mPosition").toString();
    }

    private static int drawable(Object marker) {
        BitmapDrawable icon = ReflectionHelpers.getField(marker, "mIcon");
        // The icon's bitmap remembers the resource it was decoded from, which is compared with the
        // drawable ids.
        return shadowOf(icon.getBitmap()).getCreatedFromResId();
    }

    @Test
    public void aListedTrailShowsItsStartEndAndLine() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        ActivityController<CollectionDataActivity> overview = Robolectric.buildActivity(CollectionDataActivity.class).setup();
        final RecyclerView trails = overview.get().findViewById(R.id.collection_rv1);
        JobTestSupport.waitFor(() -> trails.getAdapter().getItemCount() == 2);
        // The first of the two listed trails is the one drawn below.
        CollectionTestSupport.clickRow(trails, 0);
        Intent intent = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(PatrolPathActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PatrolPathActivity> controller = Robolectric.buildActivity(PatrolPathActivity.class, intent).setup();
        MapView map = controller.get().findViewById(R.id.bmapView_patrol);
        List<Overlay> overlays = ReflectionHelpers.getField(map, "mOverlays");
        assertEquals(3, overlays.size());
        // the line lies under the two markers
        PolylineOverlay line = (PolylineOverlay) overlays.get(0);
        List<GeoPoint> points = ReflectionHelpers.getField(line, "mPoints");
        // The points keep the trail's order, first to last.
        assertEquals("[121500000,29800000, 121501000,29800500, 121502000,29801000]", points.toString());
        LineOption option = ReflectionHelpers.getField(line, "mOption");
        assertEquals(0xAAFF0000, (int) ReflectionHelpers.getField(option, "mStrokeColor"));
        MarkerOverlay start = (MarkerOverlay) overlays.get(1);
        MarkerOverlay end = (MarkerOverlay) overlays.get(2);
        // The start marker sits on the first point and the end marker on the last, each with its
        // own icon.
        assertEquals("121500000,29800000", position(start));
        assertEquals(R.drawable.icon_route_start, drawable(start));
        assertEquals("121502000,29801000", position(end));
        assertEquals(R.drawable.icon_route_end, drawable(end));
        GeoBound bound = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mController"), "mBound");
        // assertSame: the bound's centre must be the line's first GeoPoint object itself, not an
        // equal copy.
        assertSame(points.get(0), ReflectionHelpers.getField(bound, "mCenter"));

        CollectionTestSupport.tap(controller.get().findViewById(R.id.map_patrol_image));
        // The map-type toggle sets the map type field to 1.
        assertEquals(1, (int) ReflectionHelpers.getField(map, "mMapType"));
        controller.destroy();
        overview.destroy();
    }

    @Test
    public void aMalformedPointDrawsNothing() {
        // The activity is built without an intent and reads the sticky point strings; the second
        // string has no comma.
        EventBus.getDefault().postSticky(Arrays.asList("121500000,29800000", "121501000"));
        ActivityController<PatrolPathActivity> controller = Robolectric.buildActivity(PatrolPathActivity.class).setup();
        MapView map = controller.get().findViewById(R.id.bmapView_patrol);
        // Not even the valid first point may leave a marker.
        assertTrue(((List<?>) ReflectionHelpers.getField(map, "mOverlays")).isEmpty());
        controller.destroy();
    }
}
