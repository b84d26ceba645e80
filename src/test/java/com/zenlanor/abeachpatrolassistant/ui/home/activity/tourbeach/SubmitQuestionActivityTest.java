/*
 * Robolectric tests for reporting a problem found on patrol: each test starts the test server,
 * logs in, opens a patrol record and reaches the submit screen through the shared helpers with a
 * category, a description and photos, then routes the report through one button of the submit
 * popup. The resulting matter and message are read back from the server's arrays. Media paths
 * travel between screens as a sticky String event on the default EventBus. The test therefore
 * reads that event right after the click that posts it and before the next screen can replace it.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialcamera.CaptureActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.DetailsOnTheProblemActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12 (submitting and routing a found problem, with a recording or a video) and J13 (editing it first), and
 * the no-photo rule.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitQuestionActivityTest {

    /**
     * Runs after every test, whether it passed or failed, so the shared helper's cleanup is never
     * skipped by a failed assertion.
     */
    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
    }

    /**
     * Native graphics mode lets BitmapFactory decode the uploaded file's real header, so the size
     * and type checks below measure the image the app actually produced.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handledByTheReporter() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        // the compressed copy of a photo is kept on the phone's external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The returned id names the patrol record on the server; every later lookup of stored
        // problems is keyed by it.
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "违禁渔具",
                "发现地笼网", PatrolTestSupport.largePhoto("net.png"));

        // button_2 is the route that keeps the matter with the reporter: holderId stays u1 and
        // dealStatus is "1", while the button_3 and button_4 routes in the tests below leave
        // dealStatus at "0".
        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        // The upload is asynchronous, so the toast and the server's data are checked only once the
        // screen has finished itself.
        JobTestSupport.waitFor(submit::isFinishing);
        assertEquals("提交成功", JobTestSupport.toastText());
        List<JsonObject> problems = PatrolTestSupport.problems(server, recordId);
        assertEquals(1, problems.size());
        JsonObject matter = problems.get(0);
        assertEquals("违禁渔具", matter.get("prob").getAsString());
        assertEquals("发现地笼网", matter.get("remark").getAsString());
        assertEquals("巡滩", matter.get("probType").getAsString());
        assertEquals("u1", matter.get("holderId").getAsString());
        assertEquals("1", matter.get("dealStatus").getAsString());
        // One photo was attached, so exactly one picture URL is expected back.
        assertEquals(1, matter.getAsJsonArray("pics").size());
        // a camera-size photo is sent at half size as a JPEG, with the position and time drawn on it
        try (InputStream in = new URL(matter.getAsJsonArray("pics").get(0).getAsString()).openStream()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the header is read, which gives the MIME type and width without building the
            // bitmap.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, bounds);
            assertEquals("image/jpeg", bounds.outMimeType);
            // Given the halving described above, a width of 160 means a 320-pixel-wide source
            // photo.
            assertEquals(160, bounds.outWidth);
        }
    }

    /**
     * Covers both media kinds: a recording attached to the first report and played from its
     * details, then a video attached to a second report on the same record.
     */
    @Test
    public void aRecordingOrAVideoIsSentAndTheDetailsPlayIt() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");

        FindTheProblemActivity find = PatrolTestSupport.problemScreen(recordId, "东沙滩", "b1", "违禁渔具");
        // Picks the recording item of the media chooser, which starts the recorder screen.
        chooseMedia(find, "录音");
        RecordingActivity recorder = PatrolTestSupport.open(RecordingActivity.class,
                shadowOf(find).getNextStartedActivity());
        // The first click starts recording and the second stops it, after which the recorder
        // finishes itself, as the next line asserts.
        PatrolTestSupport.click(recorder.findViewById(R.id.recording_button));
        PatrolTestSupport.click(recorder.findViewById(R.id.recording_button));
        assertTrue(recorder.isFinishing());
        SubmitQuestionActivity submit = PatrolTestSupport.describe(find, "地笼网，附录音",
                PatrolTestSupport.photo("net.png"));
        // The media row is visible because a recording is now attached to this report.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.submit_media_ll).getVisibility());
        // the media entry plays the recorded file (the device's recorder wrote it; under test, we do)
        PatrolTestSupport.click(submit.findViewById(R.id.submit_media));
        // The sticky String holds the path the app will play and upload; the test writes 512 bytes
        // there so that a real file exists.
        write(new File(EventBus.getDefault().getStickyEvent(String.class)));
        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        String audio = matter.get("audio").getAsString();
        // The message argument prints the stored URL if the suffix check fails.
        assertTrue(audio, audio.endsWith(".mp3"));

        // the problem's details offer to play it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsOnTheProblemActivity.class)
                .putExtra("ProId", matter.get("probId").getAsString())
                .putExtra("recordId", recordId);
        // The details screen is opened with the server's problem id and the record id, the same
        // extras it would get from the app.
        DetailsOnTheProblemActivity details = PatrolTestSupport.open(DetailsOnTheProblemActivity.class, intent);
        View play = details.findViewById(R.id.problem_video);
        // Details load asynchronously, so the play control becomes visible only after the server
        // replies.
        JobTestSupport.waitFor(() -> play.getVisibility() == View.VISIBLE);
        PatrolTestSupport.click(play);
        assertEquals(VideoDisplayActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // The player receives its source through the sticky String event, and it must equal the
        // stored audio URL.
        assertEquals(audio, EventBus.getDefault().getStickyEvent(String.class));

        // a video filmed from the problem screen goes as the video part
        find = PatrolTestSupport.problemScreen(recordId, "东沙滩", "b1", "三无渔船");
        chooseMedia(find, "视频");
        // The capture intent is kept so its result can later be delivered back to the problem
        // screen under the same request.
        Intent captureIntent = shadowOf(find).getNextStartedActivity();
        CaptureActivity capture = PatrolTestSupport.open(CaptureActivity.class, captureIntent);
        File filmed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boat.mp4");
        write(filmed);
        // The result crosses two hops: the camera result is fed to the capture screen, whose own
        // result is then forwarded to the problem screen.
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(filmed)));
        ShadowActivity captured = shadowOf(capture);
        shadowOf(find).receiveResult(captureIntent, captured.getResultCode(), captured.getResultIntent());
        submit = PatrolTestSupport.describe(find, "无牌渔船，附视频", PatrolTestSupport.photo("boat.png"));
        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        JobTestSupport.waitFor(submit::isFinishing);
        // Index 1 is the second matter on this record; index 0 is the recorded report above.
        matter = PatrolTestSupport.problems(server, recordId).get(1);
        assertTrue(matter.get("video").getAsString().endsWith(".mp4"));
        // The audio field is an empty string, so the earlier recording did not carry over to this
        // report.
        assertEquals("", matter.get("audio").getAsString());
    }

    /**
     * Opens the media chooser, checks its "请选择" title so a wrong dialog fails early, and picks the
     * item whose label matches.
     */
    private static void chooseMedia(FindTheProblemActivity find, String item) {
        PatrolTestSupport.click(find.findViewById(R.id.find_select_video));
        MaterialDialog dialog = PatrolTestSupport.latestMaterialDialog();
        assertEquals("请选择", dialog.getTitleView().getText().toString());
        PatrolTestSupport.chooseItem(dialog, item);
    }

    /**
     * Only a non-empty file at the path matters; its content is never read by the test.
     */
    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[512]);
        }
    }

    /**
     * A village-level user routes through button_3 and picks a superior from a dialog; the matter
     * passes to that superior as pending.
     */
    @Test
    public void sentToAChosenSuperior() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "修造拆渔船",
                "岸边有人拆解渔船", PatrolTestSupport.photo("yard.png"));
        // Routing waits until the screen's mResult field is set, so the buttons act on the data
        // the screen fetched.
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(submit, "mResult") != null);

        // a village chief can report up but not assign down; 东沙滩's town and city chiefs are above him
        PatrolTestSupport.submitThrough(submit, R.id.button_3);
        // The latest popup is the routing menu, and its assign-down button is hidden for this
        // user.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.getContentView().findViewById(R.id.button_4).isShown());
        MaterialDialog choose = PatrolTestSupport.latestMaterialDialog();
        assertEquals("请选择上级", choose.getTitleView().getText().toString());
        // The chooser lists this beach's superiors in this order, and the test picks the first
        // one.
        assertEquals("[李潮, 王湾]", choose.getItems().toString());
        PatrolTestSupport.chooseItem(choose, "李潮");
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        // holderId moves to u2, the chosen superior, and dealStatus "0" marks it as still open.
        assertEquals("u2", matter.get("holderId").getAsString());
        assertEquals("0", matter.get("dealStatus").getAsString());
        // The server keeps the "messageTyep" key exactly as spelled, and the test reads it
        // unchanged.
        JsonObject message = lastMessage(server);
        assertEquals("u2", message.get("userId").getAsString());
        assertEquals("上报", message.get("messageTyep").getAsString());
    }

    /**
     * With exactly one subordinate on this beach, button_4 assigns directly and no chooser dialog
     * appears.
     */
    @Test
    public void assignedToTheOnlySubordinate() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u2", "b3");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "西浦滩涂", "b3", "入海口排污",
                "排污口有黑水流出", PatrolTestSupport.photo("outfall.png"));
        JobTestSupport.waitFor(() -> ReflectionHelpers.getField(submit, "mResult") != null);

        // 西浦滩涂 has one village chief below him, so it goes straight to 赵岸
        PatrolTestSupport.submitThrough(submit, R.id.button_4);
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        assertEquals("u4", matter.get("holderId").getAsString());
        // chkUser records the assigning user by display name, not by id.
        assertEquals("李潮", matter.get("chkUser").getAsString());
        assertEquals("0", matter.get("dealStatus").getAsString());
        JsonObject message = lastMessage(server);
        assertEquals("u4", message.get("userId").getAsString());
        assertEquals("委派", message.get("messageTyep").getAsString());
    }

    /**
     * Editing from the submit screen replaces the category and description and adds a photo, and
     * the submit screen and the upload use the edited values.
     */
    @Test
    public void editedCategoryAndPhotosAreSent() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "破坏、占用岸线",
                "岸线有堆积物", PatrolTestSupport.photo("shore.png"));

        // submit_change opens the edit screen, prefilled with the current category and
        // description, as the asserts below check.
        PatrolTestSupport.click(submit.findViewById(R.id.submit_change));
        Intent intent = shadowOf(submit).getNextStartedActivity();
        assertEquals(EditIssueActivity.class.getName(), intent.getComponent().getClassName());
        EditIssueActivity edit = PatrolTestSupport.open(EditIssueActivity.class, intent);
        assertEquals("破坏、占用岸线", ((TextView) edit.findViewById(R.id.edit_proble)).getText().toString());
        assertEquals("岸线有堆积物", ((EditText) edit.findViewById(R.id.edit_problem_description)).getText().toString());

        PatrolTestSupport.click(edit.findViewById(R.id.edit_proble_ll));
        RecyclerView categories = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.popup_rv);
        // Without a layout pass, findViewHolderForAdapterPosition returns null because no rows are
        // bound yet.
        PatrolTestSupport.layOut(categories);
        // Position 3 of the category list is the "非法占滩" entry that the next line expects.
        PatrolTestSupport.click(categories.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("非法占滩", ((TextView) edit.findViewById(R.id.edit_proble)).getText().toString());
        PatrolTestSupport.click(edit.findViewById(R.id.edit_select_photos));
        // One more photo plus the original one gives the two images counted below.
        PatrolTestSupport.pickPhotos(edit, PatrolTestSupport.photo("shore2.png"));
        ((EditText) edit.findViewById(R.id.edit_problem_description)).setText("岸线被建筑垃圾占用 ");
        PatrolTestSupport.click(edit.findViewById(R.id.edit_affirm));
        // Confirming finishes the edit screen, and the submit screen shows the edited values right
        // away, before anything is sent.
        assertTrue(edit.isFinishing());

        assertEquals("非法占滩", ((TextView) submit.findViewById(R.id.submit_proble)).getText().toString());
        assertEquals(2, ((RecyclerView) submit.findViewById(R.id.submit_image)).getAdapter().getItemCount());
        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        JobTestSupport.waitFor(submit::isFinishing);
        JsonObject matter = PatrolTestSupport.problems(server, recordId).get(0);
        assertEquals("非法占滩", matter.get("prob").getAsString());
        assertEquals("岸线被建筑垃圾占用", matter.get("remark").getAsString());
        assertEquals(2, matter.getAsJsonArray("pics").size());
    }

    /**
     * Photos are required: with none attached, submitting only shows a toast, the screen stays
     * open and the server stores nothing.
     */
    @Test
    public void withoutPhotosNothingIsSent() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        String recordId = PatrolTestSupport.startRecord("u1", "b1");
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem(recordId, "东沙滩", "b1", "违禁渔具",
                "发现地笼网");

        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        // The refusal happens before any request, so the toast is checked at once without waiting.
        assertEquals("请添加上传图片", JobTestSupport.toastText());
        assertFalse(submit.isFinishing());
        assertTrue(PatrolTestSupport.problems(server, recordId).isEmpty());
    }

    /**
     * An unknown record id makes the server refuse the report; the app shows the server's error
     * text, closes its loading dialog and keeps the screen open.
     */
    @Test
    public void aReportTheServerRefusesClosesTheLoadingAndStays() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        PatrolTestSupport.grantPermissions();
        // a patrol record the server does not know
        SubmitQuestionActivity submit = PatrolTestSupport.reportProblem("r404", "东沙滩", "b1", "违禁渔具",
                "发现地笼网", PatrolTestSupport.photo("net.png"));

        PatrolTestSupport.submitThrough(submit, R.id.button_2);
        // The refusal arrives asynchronously, so the test polls for the server's message as the
        // toast text.
        JobTestSupport.waitFor(() -> "巡滩记录不存在".equals(JobTestSupport.toastText()));
        // The latest dialog is the loading indicator, which must be dismissed after the failure.
        assertFalse(PatrolTestSupport.latestMaterialDialog().isShowing());
        assertFalse(submit.isFinishing());
    }

    /**
     * Walks the whole messages array and returns its final element; on an empty array last stays
     * null and the call throws, so it is used only after a route that sends a message.
     */
    private static JsonObject lastMessage(BeachServer server) {
        JsonElement last = null;
        for (JsonElement element : server.array("messages")) {
            last = element;
        }
        return last.getAsJsonObject();
    }
}
