/*
 * Drives the form that raises a supervision order on a beach, from a town-level login, against the
 * test server. Setup grants permissions, fixes the last known GPS location and opens the form with
 * the beach id and name. Helpers then pick a problem category from a popup, a subordinate from a
 * dialog, a photo through the picker, and a media kind. submitAndGetOrder fills in the texts,
 * submits, and checks the stored order together with the pending matter and the message it creates
 * for the subordinate. The tests cover an order with a recording, one with a video, a refused
 * order, and the missing-choice toasts, which come in a fixed order.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialcamera.CaptureActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.RecordingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 / J51: the town-level 李潮 raises a supervision order on 东沙滩 for his subordinate 张海. */
@RunWith(RobolectricTestRunner.class)
public class TheSupervisionInitiatedActivityTest {

    /**
     * Kept as fields so the helpers below share them within one test; setUp replaces both before
     * each test.
     */
    private BeachServer server;
    private TheSupervisionInitiatedActivity activity;

    @Before
    public void setUp() throws Exception {
        // The login happens before the form is built, so the form opens as that user.
        server = JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        // Grants in one go the storage, camera, audio, phone-state and location permissions that
        // the form's flows may ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The last known GPS location is longitude 121.5 and latitude 29.8, which the stored order
        // shows as 121500000,29800000.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(121.5);
        location.setLatitude(29.8);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // The form reads the beach from these two extras, with the same keys the chooser passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheSupervisionInitiatedActivity.class)
                .putExtra("beachId", "b1").putExtra("BeachName", "东沙滩");
        activity = Robolectric.buildActivity(TheSupervisionInitiatedActivity.class, intent).setup().get();
    }

    private void chooseCategory(int position) {
        // tap lets earlier taps finish first, then opens the category popup.
        SupervisionTestSupport.tap(activity.findViewById(R.id.choice_problem));
        // The popup's list is reached through the activity's popup field.
        SupervisionTestSupport.clickRow((RecyclerView) activity.mIssuePopup.findViewById(R.id.popup_rv), position);
    }

    private void chooseSubordinate() throws Exception {
        final View button = activity.findViewById(R.id.supervise_and_handle_problem);
        // The subordinate list comes from the server, so the button is tapped again until the
        // dialog with that title shows.
        JobTestSupport.waitFor(() -> {
            SupervisionTestSupport.tap(button);
            return SupervisionTestSupport.dialogTitled("请选择下级") != null;
        });
        MaterialDialog dialog = SupervisionTestSupport.dialogTitled("请选择下级");
        // Exactly one subordinate is offered to this login.
        assertEquals("[张海]", dialog.getItems().toString());
        SupervisionTestSupport.chooseItem(dialog, 0);
    }

    private void pickPhoto() throws Exception {
        SupervisionTestSupport.tap(activity.findViewById(R.id.select_photos));
        // A 2048-byte cache file is handed back as the picker's result.
        SupervisionTestSupport.answerPicker(activity, SupervisionTestSupport.file("scene.png", 2048));
        // The chosen photo appears as a single row.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.image_rv)).getAdapter().getItemCount());
    }

    private void chooseMedia(int position) {
        SupervisionTestSupport.tap(activity.findViewById(R.id.select_video));
        // Going by the two tests, position 0 films a video and position 1 records audio.
        SupervisionTestSupport.chooseItem(SupervisionTestSupport.dialogTitled("请选择"), position);
    }

    private JsonObject submitAndGetOrder() throws Exception {
        ((EditText) activity.findViewById(R.id.problem_description)).setText("东侧新建围堰");
        ((EditText) activity.findViewById(R.id.problem_description_db)).setText("本周内拆除");
        // After submitting, the test waits for the form to finish itself.
        SupervisionTestSupport.tap(activity.findViewById(R.id.submit));
        JobTestSupport.waitFor(activity::isFinishing);
        assertEquals("督办成功", JobTestSupport.toastText());
        JsonArray steers = server.array("steers");
        // The server starts with three orders, so the new order is at index 3.
        assertEquals(4, steers.size());
        JsonObject order = steers.get(3).getAsJsonObject();
        // The order goes from u2 to u1, the one subordinate that was offered.
        assertEquals("u2", order.get("userId").getAsString());
        assertEquals("u1", order.get("toUserId").getAsString());
        assertEquals("b1", order.get("beachId").getAsString());
        // Category position 3 gives this problem text.
        assertEquals("非法占滩", order.get("prob").getAsString());
        assertEquals("东侧新建围堰", order.get("remark").getAsString());
        assertEquals("本周内拆除", order.get("explainRemark").getAsString());
        // This is the GPS location from setUp, each degree value multiplied by one million.
        assertEquals("121500000,29800000", order.get("lnglat").getAsString());
        // One picture, the one from pickPhoto.
        assertEquals(1, order.getAsJsonArray("pics").size());

        // 张海's pending list holds it as a 督导 matter, and he is told of it
        JsonObject matter = server.find("matters", "checkId", order.get("checkId").getAsString());
        assertEquals("u1", matter.get("holderId").getAsString());
        assertEquals("督导", matter.get("probType").getAsString());
        // The deal status starts at 0.
        assertEquals("0", matter.get("dealStatus").getAsString());
        assertEquals("李潮", matter.get("chkUser").getAsString());
        JsonObject message = server.find("messages", "probId", matter.get("probId").getAsString());
        assertEquals("u1", message.get("userId").getAsString());
        assertEquals("督办", message.get("messageTyep").getAsString());
        return order;
    }

    @Test
    public void submitsAnOrderWithAPhotoAndARecording() throws Exception {
        // Category 3 is the one submitAndGetOrder expects.
        chooseCategory(3);
        chooseSubordinate();
        assertEquals("张海", ((Button) activity.findViewById(R.id.supervise_and_handle_problem)).getText().toString());
        pickPhoto();
        // There is no media entry until a recording or a video is made.
        assertFalse(activity.findViewById(R.id.video_file).isShown());

        chooseMedia(1);
        Intent recording = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordingActivity.class.getName(), recording.getComponent().getClassName());
        RecordingActivity recorder = Robolectric.buildActivity(RecordingActivity.class, recording).setup().get();
        // After two taps on the same button, the recorder must have finished.
        SupervisionTestSupport.tap(recorder.findViewById(R.id.recording_button));
        SupervisionTestSupport.tap(recorder.findViewById(R.id.recording_button));
        assertTrue(recorder.isFinishing());
        // The media entry appears once the recording comes back.
        assertTrue(activity.findViewById(R.id.video_file).isShown());

        // the media entry plays the recorded file (the device's recorder wrote it; under test, we do)
        SupervisionTestSupport.tap(activity.findViewById(R.id.video_file));
        // Tapping the entry leaves the file path as a sticky String event.
        String recorded = EventBus.getDefault().getStickyEvent(String.class);
        assertTrue(recorded, recorded.endsWith(".mp3"));
        // The file is created at the exact path the form holds, before submitting.
        try (FileOutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[512]);
        }

        JsonObject order = submitAndGetOrder();
        assertTrue(order.get("audio").getAsString().endsWith(".mp3"));
        // With a recording, the video field is empty.
        assertEquals("", order.get("video").getAsString());
    }

    @Test
    public void submitsAnOrderWithAPhotoAndAVideo() throws Exception {
        chooseCategory(3);
        chooseSubordinate();
        pickPhoto();

        chooseMedia(0);
        // Choosing video shows a prompt toast before the capture screen starts.
        assertEquals("请拍摄现场视频", JobTestSupport.toastText());
        Intent captureIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), captureIntent.getComponent().getClassName());
        // The capture screen is built from the form's intent, and it in turn asks the system
        // camera for a video.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, captureIntent).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        File filmed = SupervisionTestSupport.file("filmed.mp4", 4096);
        // The camera result points at a 4096-byte file in the cache.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(filmed)));
        ShadowActivity shadowCapture = shadowOf(capture);
        assertTrue(capture.isFinishing());
        // The capture screen's result code and intent are passed back to the form by hand, as the
        // framework would do on return.
        shadowOf(activity).receiveResult(captureIntent, shadowCapture.getResultCode(), shadowCapture.getResultIntent());
        // The toast starts with a save prefix followed by the path.
        assertTrue(JobTestSupport.toastText(), JobTestSupport.toastText().startsWith("保存到: "));
        assertTrue(activity.findViewById(R.id.video_file).isShown());

        JsonObject order = submitAndGetOrder();
        assertTrue(order.get("video").getAsString().endsWith(".mp4"));
        // With a video, the audio field is empty.
        assertEquals("", order.get("audio").getAsString());
    }

    @Test
    public void anOrderTheServerRefusesClosesTheLoadingAndStays() throws Exception {
        chooseCategory(3);
        chooseSubordinate();
        pickPhoto();
        // 张海's account is gone before the order is sent
        server.array("users").remove(server.user("u1"));
        SupervisionTestSupport.tap(activity.findViewById(R.id.submit));
        JobTestSupport.waitFor(() -> "督办失败".equals(JobTestSupport.toastText()));
        // The loading dialog is dismissed and the form stays open.
        assertFalse(((MaterialDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingCategorySubordinateOrPhotoShowsTheToastAndSendsNothing() throws Exception {
        // The matter count is taken before any tap, to show that none is added.
        int matters = server.array("matters").size();
        View submit = activity.findViewById(R.id.submit);
        SupervisionTestSupport.tap(submit);
        // The checks run category first, then subordinate, then photo, and each tap reports only
        // the first missing item.
        assertEquals("请您选择常见问题", JobTestSupport.toastText());
        chooseCategory(0);
        SupervisionTestSupport.tap(submit);
        assertEquals("请选择督办人", JobTestSupport.toastText());
        chooseSubordinate();
        SupervisionTestSupport.tap(submit);
        assertEquals("请选择照片", JobTestSupport.toastText());
        // The server still holds only the three orders it started with.
        assertEquals(3, server.array("steers").size());
        assertEquals(matters, server.array("matters").size());
    }
}
