/*
 * Opens the patrol-record details screen for a given record id against the test server and checks
 * its header fields, problem list and map track. A record with problems shows the list first and
 * the track only after the toggle; a record without problems shows the map at once. The track is
 * checked by reading the map view's overlays by reflection: a polyline with the expected point
 * count, then start and end markers whose positions print as longitude and latitude each
 * multiplied by one million. A record the server does not know ends with a toast and the loading
 * dialog closed.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.fenvalio.android.maps.overlay.PolylineOverlay;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PatrolTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: a patrol record's problems and its track on the map. */
@RunWith(RobolectricTestRunner.class)
public class TourDetailsOnBeachActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, even when an assertion fails.
        PatrolTestSupport.closeAll();
    }

    @Test
    public void showsProblemsThenTrack() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        TourDetailsOnBeachActivity activity = open("r1");
        // The beach name is the signal that the details have arrived.
        JobTestSupport.waitFor(() -> text(activity, R.id.essential_beach_name).equals("东沙滩"));
        assertEquals("东沙村", text(activity, R.id.essential_beach_areaname));
        assertEquals("2026-05-06 08:30:00", text(activity, R.id.essential_beach_time));
        assertEquals("张海", text(activity, R.id.essential_beach_chk_user));
        assertEquals("1", text(activity, R.id.question_number));
        RecyclerView problems = activity.findViewById(R.id.essential_beach_prob_list);
        // The list is laid out so the first problem row has a view holder.
        PatrolTestSupport.layOut(problems);
        View row = problems.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("破坏、占用岸线", ((TextView) row.findViewById(R.id.problem_formation)).getText().toString());
        // While problems are present, the map starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.map_view).getVisibility());

        PatrolTestSupport.click(activity.findViewById(R.id.check_the_track));
        // The toggle shows the map and relabels itself for switching back to the problems.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_view).getVisibility());
        assertEquals("查看问题", text(activity, R.id.check_the_track));
        // The line here has four points.
        assertTrack(activity, "121500000,29800000", "121503000,29803200", 4);

        // Tapping the problem row opens the problem details with both the problem id and the
        // record id.
        PatrolTestSupport.click(row);
        // The intent is read from the application's shadow, not the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsOnTheProblemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rp1", intent.getStringExtra("ProId"));
        assertEquals("r1", intent.getStringExtra("recordId"));
    }

    @Test
    public void withoutProblemsShowsTheTrackAtOnce() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        TourDetailsOnBeachActivity activity = open("r2");
        // A problem count of 0 marks the details as loaded.
        JobTestSupport.waitFor(() -> text(activity, R.id.question_number).equals("0"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_view).getVisibility());
        // With no problems to switch back to, the toggle is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.check_the_track).getVisibility());
        assertTrack(activity, "121520000,29810000", "121521800,29811500", 3);
    }

    @Test
    public void aTrackInDegreesIsDrawnWhereItLies() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        // Creates a fresh record for this user and beach, then uploads its track directly through
        // the service in decimal degrees.
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        NETServiceManager.getAppZjmsService()
                .getUpPos(MapApi.getUpPos("u1", "b1", recordId, "121.5,29.8;121.5012,29.80115")).blockingFirst();
        TourDetailsOnBeachActivity activity = open(recordId);
        JobTestSupport.waitFor(() -> text(activity, R.id.question_number).equals("0"));
        // The markers show the uploaded degrees multiplied by one million, so 121.5012,29.80115
        // prints as 121501200,29801150.
        assertTrack(activity, "121500000,29800000", "121501200,29801150", 2);
    }

    @Test
    public void anUnknownRecordClosesTheLoadingWithAMessage() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        TourDetailsOnBeachActivity activity = open("r404");
        // waitFor polls until the toast text matches.
        JobTestSupport.waitFor(() -> "没有数据".equals(JobTestSupport.toastText()));
        // The loading dialog is read from the private field and must be dismissed after the
        // failure.
        assertFalse(((MaterialDialog) ReflectionHelpers.getField(activity, "mMaterialDialog")).isShowing());
    }

    private static TourDetailsOnBeachActivity open(String recordId) {
        // The record id goes in as the recordId extra, the same key the records list uses when it
        // opens this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailsOnBeachActivity.class)
                .putExtra("recordId", recordId);
        return PatrolTestSupport.open(TourDetailsOnBeachActivity.class, intent);
    }

    /** The line under the start and end markers, as the map stand-in keeps them. */
    private static void assertTrack(TourDetailsOnBeachActivity activity, String start, String end, int points) {
        // Reads the private overlay list off the map view and expects exactly three overlays in
        // drawing order: the line, the start marker, then the end marker.
        List<Overlay> overlays = ReflectionHelpers.getField(activity.findViewById(R.id.bmapView_patrol), "mOverlays");
        assertEquals(3, overlays.size());
        assertTrue(overlays.get(0) instanceof PolylineOverlay);
        // The size of the polyline's point list equals the number of track points.
        assertEquals(points, ((List<?>) ReflectionHelpers.getField(overlays.get(0), "mPoints")).size());
        assertTrue(overlays.get(1) instanceof MarkerOverlay);
        // Positions are compared by their printed form, longitude first.
        assertEquals(start, ReflectionHelpers.getField(overlays.get(1), "mPosition").toString());
        assertEquals(end, ReflectionHelpers.getField(overlays.get(2), "mPosition").toString());
    }

    private static String text(TourDetailsOnBeachActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
