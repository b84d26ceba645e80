/*
 * Robolectric tests of the trail collection screen for beach b1, 东沙滩, against a local BeachServer
 * whose "trails" array starts with three entries. Time moves on by idling the main looper, one 3 s
 * sampling period per threeSeconds call, and GPS fixes are simulated on the activity's own
 * location manager. Every test must call open, because tearDown destroys the controller that open
 * sets. Trail points are written as longitude and latitude in millionths of a degree and joined
 * with ";" in the stored locus.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: collecting a beach trail from the device location. */
@RunWith(RobolectricTestRunner.class)
public class BeachCollectionActivityTest {

    private BeachServer server;
    private ActivityController<BeachCollectionActivity> controller;
    private BeachCollectionActivity activity;

    @Before
    public void setUp() throws Exception {
        CollectionTestSupport.reset();
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        CollectionTestSupport.grantPermissions();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Builds and sets up the screen with the beach id, and with the beach name it shows in
     * collection_title.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeachCollectionActivity.class)
                .putExtra("beachId", "b1").putExtra("beachName", "东沙滩");
        controller = Robolectric.buildActivity(BeachCollectionActivity.class, intent).setup();
        activity = controller.get();
    }

    /** One sampling period of the screen (3 s) passes. */
    private static void threeSeconds() {
        // idleFor also runs every task posted for that span, so each call lets the screen take one
        // sample.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    /** Answers the screen's AlertDialog with its title. */
    private static void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // After the positive button is clicked, the looper is idled so that whatever the click
        // posted runs before the test goes on.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String point(int i) {
        // The point string that fix(121500000 + i * 1000, 29800000 + i * 500) should yield; for i
        // = 2 it is "121502000,29801000".
        return (121500000 + i * 1000) + "," + (29800000 + i * 500);
    }

    @Test
    public void savesTheTrailFromTheLocationFixesAndTheOverviewListsIt() throws Exception {
        ActivityController<CollectionDataActivity> overview = Robolectric.buildActivity(CollectionDataActivity.class).setup();
        final RecyclerView trails = overview.get().findViewById(R.id.collection_rv1);
        JobTestSupport.waitFor(() -> trails.getAdapter().getItemCount() == 2);

        open();
        assertEquals("东沙滩", ((TextView) activity.findViewById(R.id.collection_title)).getText().toString());
        ShadowLocationManager gps = CollectionTestSupport.locations(activity);
        CollectionTestSupport.tap(activity.findViewById(R.id.start_collection));
        assertEquals(View.GONE, activity.findViewById(R.id.start_collection).getVisibility());

        // a fix before each sample; at 30 s the upload goes before that period's sample (of the same place)
        List<String> points = new ArrayList<>();
        // Nine fixes, each followed by a period, give nine samples at 3 to 27 s.
        for (int i = 1; i <= 9; i++) {
            gps.simulateLocation(CollectionTestSupport.fix(121500000 + i * 1000, 29800000 + i * 500));
            threeSeconds();
            points.add(point(i));
        }
        assertEquals("正在采集中...", JobTestSupport.toastText());
        // The tenth period reaches 30 s, when the screen uploads the nine points gathered so far.
        threeSeconds();
        // trailId is read by reflection. The upload is done once the server holds a fourth trail
        // and the screen has stored the id it got back.
        JobTestSupport.waitFor(() -> server.array("trails").size() == 4
                && !"".equals(ReflectionHelpers.getField(activity, "trailId")));
        JsonObject trail = server.array("trails").get(3).getAsJsonObject();
        assertEquals(trail.get("trailId").getAsString(), ReflectionHelpers.getField(activity, "trailId"));
        assertEquals("b1", trail.get("beachId").getAsString());
        assertEquals(String.join(";", points), trail.get("locus").getAsString());

        // One more fix and one more period add a sample before the end button is pressed.
        gps.simulateLocation(CollectionTestSupport.fix(121510000, 29805000));
        threeSeconds();
        CollectionTestSupport.tap(activity.findViewById(R.id.collection_end_beach));
        confirm("是否结束巡滩");
        JobTestSupport.waitFor(() -> activity.isFinishing());
        assertEquals("采集数据已保存", JobTestSupport.toastText());
        // the sample taken at 30 s, after the upload was built, goes with the final one
        assertEquals(String.join(";", points) + ";" + point(9) + ";121510000,29805000", trail.get("locus").getAsString());
        assertEquals(4, server.array("trails").size());

        JobTestSupport.waitFor(() -> trails.getAdapter().getItemCount() == 3);
        // The overview, open the whole time, lists the new trail third with its colDate.
        assertEquals(trail.get("colDate").getAsString(), CollectionTestSupport.rows(trails).get(2));
        overview.destroy();
    }

    @Test
    public void endingWithNothingCollectedKeepsCollectingAndBackUploadsNothing() throws Exception {
        open();
        CollectionTestSupport.tap(activity.findViewById(R.id.collection_end_beach));
        confirm("是否结束巡滩");
        final MaterialDialog loading = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Ending with no points still starts the upload and shows this loading text.
        assertEquals("正在上传采集数据...", loading.getContentView().getText().toString());
        // the stand-in refuses a trail without points: the dialog closes and the screen stays
        JobTestSupport.waitFor(() -> !loading.isShowing());
        // Once the server turns down the empty trail, the dialog closes and the screen stays open
        // with no trail stored.
        assertFalse(activity.isFinishing());
        assertEquals(3, server.array("trails").size());

        ShadowLocationManager gps = CollectionTestSupport.locations(activity);
        CollectionTestSupport.tap(activity.findViewById(R.id.start_collection));
        gps.simulateLocation(CollectionTestSupport.fix(121501000, 29800500));
        threeSeconds();
        // Back while collecting asks 是否退出 before the screen finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm("是否退出");
        assertTrue(activity.isFinishing());
        // sampling and uploading have stopped: a minute later nothing has reached the stand-in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        Thread.sleep(500);
        assertEquals(3, server.array("trails").size());
    }

    @Test
    public void aScreenRecreatedWhileCollectingStopsTheOldSampling() throws Exception {
        open();
        CollectionTestSupport.tap(activity.findViewById(R.id.start_collection));
        CollectionTestSupport.locations(activity).simulateLocation(CollectionTestSupport.fix(121501000, 29800500));
        threeSeconds();
        // recreate replaces the collecting instance. The new instance is never told to start, so
        // any further toast over the next minute could only come from the old sampling.
        controller.recreate();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
