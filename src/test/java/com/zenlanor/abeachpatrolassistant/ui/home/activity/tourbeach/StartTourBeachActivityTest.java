/*
 * Drives the patrol map screen through its lifecycle against the server that JobTestSupport
 * starts. Choosing a beach opens a record, timed GPS fixes are gathered and uploaded into the
 * record's locus, and ending with a confirmed dialog closes it. Further tests cover a beach chosen
 * after the first upload is due, an end the server refuses, a category button leading on to the
 * problem and submit screens, a start without a fix, and an end without network. The device
 * position is set with moveTo before a screen is opened where a fix is needed, and time is pushed
 * forward on the paused main looper with idleFor so timed fixes and uploads come due. Records are
 * read straight from the server's records array by the helpers at the bottom.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 (a patrol on the map) and J11 (a problem category opens the problem screen), and their rules. */
@RunWith(RobolectricTestRunner.class)
public class StartTourBeachActivityTest {

    @After
    public void tearDown() {
        // closeAll ends the screens opened through PatrolTestSupport.open and drops their sticky
        // events.
        PatrolTestSupport.closeAll();
    }

    @Test
    public void patrolOpensTracksAndClosesARecord() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        // Positions are sent as degrees times a million: 121.5 and 29.8 become
        // "121500000,29800000".
        PatrolTestSupport.moveTo(121.5, 29.8);
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());

        // For this user the screen first asks which beach to patrol.
        MaterialDialog beaches = PatrolTestSupport.latestMaterialDialog();
        assertEquals("滩涂选择", beaches.getTitleView().getText().toString());
        PatrolTestSupport.chooseItem(beaches, "东沙滩");
        // The record is opened asynchronously, so this polls for an open record (status "0") of
        // user u1.
        JobTestSupport.waitFor(() -> openRecord(server, "u1") != null);
        JsonObject record = openRecord(server, "u1");
        assertEquals("b1", record.get("beachId").getAsString());
        assertEquals("121500000,29800000", record.get("startLnglat").getAsString());
        assertEquals("东沙滩", ((TextView) activity.findViewById(R.id.home_title)).getText().toString());

        // a fix every 5 s, the collected points uploaded after a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Moving after the first 5 s tick lets the points taken before and after the move be told
        // apart.
        PatrolTestSupport.moveTo(121.501, 29.801);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        // The upload at 60 s fills locus; the later reads go to this same record object.
        JobTestSupport.waitFor(() -> !record.get("locus").getAsString().isEmpty());
        String[] points = record.get("locus").getAsString().split(";");
        // the upload runs before the fix of the same moment
        assertEquals(11, points.length);
        assertEquals("121500000,29800000", points[0]);
        assertEquals("121501000,29801000", points[1]);
        assertEquals("121501000,29801000", points[10]);

        PatrolTestSupport.click(activity.findViewById(R.id.end_beach));
        confirm();
        // The screen finishes only after the server has accepted the end.
        JobTestSupport.waitFor(activity::isFinishing);
        // Status "1" marks the record closed.
        assertEquals("1", record.get("status").getAsString());
        // the position sent at the end is the one taken when the record was opened
        assertEquals("121500000,29800000", record.get("endLnglat").getAsString());
        assertEquals("巡滩记录已提交", JobTestSupport.toastText());
    }

    @Test
    public void tracksAreUploadedWhenTheBeachIsChosenLate() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        PatrolTestSupport.moveTo(121.5, 29.8);
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());
        // the first upload comes due while the beach is still to be chosen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The beach dialog is still open after the minute has passed.
        PatrolTestSupport.chooseItem(PatrolTestSupport.latestMaterialDialog(), "东沙滩");
        // mRecordId is private, so it is read by reflection; it is set once the record is open.
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "mRecordId") != null);
        // Another minute brings the next upload due, now with a record to upload to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        JobTestSupport.waitFor(() -> !openRecord(server, "u1").get("locus").getAsString().isEmpty());
    }

    @Test
    public void anEndTheServerRefusesIsToldAndThePatrolStays() throws Exception {
        JobTestSupport.startServer();
        // This user's single beach is chosen without a dialog.
        JobTestSupport.login("赵岸", "123456");
        PatrolTestSupport.grantPermissions();
        PatrolTestSupport.moveTo(121.45, 29.79);
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "mRecordId") != null);
        // the record was closed meanwhile, e.g. from another phone
        NETServiceManager.getAppZjmsService().getEndBeach(MapApi.getEndBeach("u4", "b3",
                ReflectionHelpers.getField(activity, "mRecordId"), "121450000,29790000")).blockingFirst();

        PatrolTestSupport.click(activity.findViewById(R.id.end_beach));
        confirm();
        // The refusal comes back asynchronously, so the wait polls for its toast.
        JobTestSupport.waitFor(() -> "巡滩记录不存在或已结束".equals(JobTestSupport.toastText()));
        // The last MaterialDialog the screen showed is dismissed once the refusal arrives.
        assertFalse(PatrolTestSupport.latestMaterialDialog().isShowing());
        // The screen stays open so the patrol can go on.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void categoryOpensTheProblemScreenWithTheRecord() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        PatrolTestSupport.grantPermissions();
        PatrolTestSupport.moveTo(121.45, 29.79);
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());
        // a single beach is chosen at once
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "mRecordId") != null);
        String recordId = openRecord(server, "u4").get("recordId").getAsString();

        // the category's word is shown on the button that is tapped
        View category = activity.findViewById(R.id.issue_03);
        // The word is the second child of the button's parent.
        assertEquals("三无渔船", ((TextView) ((ViewGroup) category.getParent()).getChildAt(1)).getText().toString());
        PatrolTestSupport.click(category);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindTheProblemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("西浦滩涂", intent.getStringExtra("beachName"));
        assertEquals(recordId, intent.getStringExtra("mRecordId"));
        assertEquals("b3", intent.getStringExtra("BeachId"));
        // The extra carries the fix in the same degrees-times-a-million form.
        assertEquals("121450000,29790000", intent.getStringExtra("longitude_latitude"));
        assertEquals("三无渔船", intent.getStringExtra("proble"));

        FindTheProblemActivity find = PatrolTestSupport.open(FindTheProblemActivity.class, intent);
        assertEquals("三无渔船", ((TextView) find.findViewById(R.id.find_proble)).getText().toString());
        // describe picks the photo, types the text, taps next and returns the submit screen it
        // opened.
        SubmitQuestionActivity submit = PatrolTestSupport.describe(find, "滩涂边停靠一艘无牌渔船",
                PatrolTestSupport.photo("boat.png"));
        // The problem screen finishes when it hands over to the submit screen.
        assertTrue(find.isFinishing());
        assertEquals("三无渔船", ((TextView) submit.findViewById(R.id.submit_proble)).getText().toString());
        // This field holds the beach name, not the description.
        assertEquals("西浦滩涂", ((TextView) submit.findViewById(R.id.submit_problem_description)).getText().toString());
        assertEquals("滩涂边停靠一艘无牌渔船",
                ((EditText) submit.findViewById(R.id.problem_description)).getText().toString());
        // The one photo picked is carried on to the submit screen's grid.
        assertEquals(1, ((RecyclerView) submit.findViewById(R.id.submit_image)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAFixTheRecordIsOpenedByTheNextTap() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        PatrolTestSupport.grantPermissions();
        // No moveTo here, so the screen starts with no fix.
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());
        PatrolTestSupport.idle();
        // Without a fix, no record is opened.
        assertNull(openRecord(server, "u4"));

        // ending without a record asks to confirm again
        PatrolTestSupport.click(activity.findViewById(R.id.end_beach));
        confirm();
        // With no record there is nothing to close, so the toast asks to confirm again and the
        // screen stays.
        assertEquals("请重新确认", JobTestSupport.toastText());
        assertFalse(activity.isFinishing());
        // a category tap before a fix opens nothing
        PatrolTestSupport.click(activity.findViewById(R.id.issue_02));
        // null means no screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // with a fix, the first category tap opens the record instead of the problem screen
        PatrolTestSupport.moveTo(121.45, 29.79);
        PatrolTestSupport.click(activity.findViewById(R.id.issue_01));
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "mRecordId") != null);
        // Exactly one record shows that the tap opened the record once and nothing opened a
        // second.
        assertEquals(1, records(server, "u4").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the record open, the same button now opens the problem screen.
        PatrolTestSupport.click(activity.findViewById(R.id.issue_01));
        assertEquals(FindTheProblemActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheRecordStaysOpenAndBackLeavesIt() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        PatrolTestSupport.grantPermissions();
        PatrolTestSupport.moveTo(121.45, 29.79);
        StartTourBeachActivity activity = PatrolTestSupport.open(StartTourBeachActivity.class, new Intent());
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(activity, "mRecordId") != null);
        // The log is cleared so lastSpoken sees only speech from here on.
        ShadowLog.clear();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PatrolTestSupport.click(activity.findViewById(R.id.end_beach));
        confirm();
        // Offline, the end is not sent; the screen speaks a notice and stays.
        assertEquals("当前没有网络请稍后提交记录", lastSpoken());
        assertFalse(activity.isFinishing());

        // Back is routed through onKeyDown and asks for the same confirmation.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        assertTrue(activity.isFinishing());
        assertEquals("巡滩已结束", lastSpoken());
        // Leaving by back does not close the record: its status stays "0".
        assertEquals("0", records(server, "u4").get(0).get("status").getAsString());
    }

    /** Taps 确定 in the end-of-patrol dialog. */
    private static void confirm() {
        // The cast fails if the latest dialog is not an AlertDialog; the message check below makes
        // sure it is the end-of-patrol one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        PatrolTestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String lastSpoken() {
        // Speech shows up as log lines under this tag; with none logged, size() - 1 is -1 and get
        // throws.
        List<ShadowLog.LogItem> said = ShadowLog.getLogsForTag("BaiduSpeechUtil");
        return said.get(said.size() - 1).msg.replace("speak: ", "");
    }

    /**
     * Keeps the user's records in the order the server's records array holds them.
     */
    private static List<JsonObject> records(BeachServer server, String userId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : server.array("records")) {
            if (element.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                records.add(element.getAsJsonObject());
            }
        }
        return records;
    }

    /**
     * Returns the first record of the user still open (status "0"), or null, which the waits above
     * use as "not yet".
     */
    private static JsonObject openRecord(BeachServer server, String userId) {
        for (JsonObject record : records(server, userId)) {
            if (record.get("status").getAsString().equals("0")) {
                return record;
            }
        }
        return null;
    }
}
