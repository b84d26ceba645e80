/*
 * Robolectric tests of the form that adds a billboard to beach b1, run against a local BeachServer
 * whose "billboards" array starts with three entries. A stored board therefore lands at index 3,
 * and a refused one leaves the size at 3. setUp clears shared state, starts the server, logs in as
 * 张海, grants permissions and places a GPS fix on the activity's location manager before setup
 * runs. tearDown destroys whichever activity the controller holds. Tests fill the name and
 * address, pick a photo through a faked picker result and tap submit.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import beachserver.BeachServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: adding a billboard of a beach. */
@RunWith(RobolectricTestRunner.class)
public class AddBillboardActivityTest {

    private BeachServer server;
    /**
     * Held as a field so that tearDown destroys the current screen, including one a test rebuilds
     * in its place.
     */
    private ActivityController<AddBillboardActivity> controller;
    private AddBillboardActivity activity;

    @Before
    public void setUp() throws Exception {
        CollectionTestSupport.reset();
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        CollectionTestSupport.grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBillboardActivity.class).putExtra("beachId", "b1");
        controller = Robolectric.buildActivity(AddBillboardActivity.class, intent);
        // The fix goes on the new activity's own location manager before setup, so it is already
        // the last known one when the screen opens. The numbers are millionths of a degree and
        // come back from the server as "121503000,29802000".
        CollectionTestSupport.locations(controller.get()).setLastKnownLocation("gps", CollectionTestSupport.fix(121503000, 29802000));
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Overwrites both fields on each call; a blank or space-only value is how the tests leave a
     * field missing.
     */
    private void fill(String name, String address) {
        ((EditText) activity.findViewById(R.id.add_billboard_name)).setText(name);
        ((EditText) activity.findViewById(R.id.add_billboard_address)).setText(address);
    }

    /** Picks the file in the picker that the photo button opens. */
    private void pickPhoto(File file) {
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_select_photos));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The photo button must ask for a result with request code 26.
        assertEquals(26, picker.requestCode);
        // The picked path travels as a one-entry string list under "extra_result_selection_path".
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void storesTheBillboardWithItsPictureAndTheOverviewListsIt() throws Exception {
        // The overview opens before the form and shows two boards, so the later wait for three
        // shows that it picks up the new board while it stays open.
        ActivityController<CollectionDataActivity> overview = Robolectric.buildActivity(CollectionDataActivity.class).setup();
        final RecyclerView boards = overview.get().findViewById(R.id.collection_rv2);
        JobTestSupport.waitFor(() -> boards.getAdapter().getItemCount() == 2);

        fill("东沙滩北段公示牌", "东沙村海堤北侧");
        File picture = CollectionTestSupport.pictureFile("board.png");
        pickPhoto(picture);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.add_billboard_image_rv)).getAdapter().getItemCount());
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        assertEquals("正在添加......", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Waiting for the form to finish is how the test knows the submit has completed.
        JobTestSupport.waitFor(() -> activity.isFinishing());

        JsonObject board = server.array("billboards").get(3).getAsJsonObject();
        assertEquals("u1", board.get("userId").getAsString());
        assertEquals("b1", board.get("beachId").getAsString());
        assertEquals("东沙滩北段公示牌", board.get("boardName").getAsString());
        assertEquals("东沙村海堤北侧", board.get("address").getAsString());
        assertEquals("121503000,29802000", board.get("lnglat").getAsString());
        assertEquals(1, board.getAsJsonArray("urls").size());
        // The stored url must serve exactly the bytes of the picked file.
        try (InputStream in = new URL(board.getAsJsonArray("urls").get(0).getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), readAll(in));
        }

        JobTestSupport.waitFor(() -> boards.getAdapter().getItemCount() == 3);
        // The third overview row shows the pubdate that the server gave the new board.
        assertEquals(board.get("pubdate").getAsString(), CollectionTestSupport.rows(boards).get(2));
        overview.destroy();
    }

    @Test
    public void aMissingNameAddressOrPhotoShowsTheCodesToastAndSendsNothing() throws Exception {
        // Checks run in order: name first, then address, then photo. Each tap below fills one more
        // gap until only the missing photo is left.
        fill("", "东沙村海堤北侧");
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        assertEquals("请填写公示牌名称", JobTestSupport.toastText());
        // An address of a single space counts as missing.
        fill("东沙滩北段公示牌", " ");
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        assertEquals("请填写公示牌地址", JobTestSupport.toastText());
        fill("东沙滩北段公示牌", "东沙村海堤北侧");
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        assertEquals("请选择图片", JobTestSupport.toastText());
        // None of the three taps closes the form or adds a board.
        assertFalse(activity.isFinishing());
        assertEquals(3, server.array("billboards").size());
    }

    @Test
    public void aFixThatComesAfterTheFormOpensIsTheBillboardsLocation() throws Exception {
        // a screen whose location manager has no fix yet when it opens
        controller.destroy();
        // The screen is rebuilt with the same intent but a null last known fix, so the only
        // location is the one simulated after the screen is open.
        controller = Robolectric.buildActivity(AddBillboardActivity.class, activity.getIntent());
        CollectionTestSupport.locations(controller.get()).setLastKnownLocation("gps", null);
        activity = controller.setup().get();
        CollectionTestSupport.locations(activity).simulateLocation(CollectionTestSupport.fix(121504000, 29803000));
        fill("东沙滩南段公示牌", "东沙村海堤南侧");
        pickPhoto(CollectionTestSupport.pictureFile("board.png"));
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        JobTestSupport.waitFor(() -> activity.isFinishing());
        // The stored lnglat must be that later fix.
        assertEquals("121504000,29803000", server.array("billboards").get(3).getAsJsonObject().get("lnglat").getAsString());
    }

    @Test
    public void aRefusedOrFailedSubmitClosesTheDialogAndSaysSo() throws Exception {
        fill("东沙滩北段公示牌", "东沙村海堤北侧");
        pickPhoto(CollectionTestSupport.pictureFile("board.png"));
        // the user no longer answers for the beach: the stand-in refuses
        server.user("u1").getAsJsonArray("beachIds").remove(new JsonPrimitive("b1"));
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        MaterialDialog refused = (MaterialDialog) ShadowDialog.getLatestDialog();
        JobTestSupport.waitFor(() -> !refused.isShowing());
        assertEquals("添加失败", JobTestSupport.toastText());

        // With the server stopped the request cannot connect, and the toast carries the
        // ConnectException text.
        server.stop();
        CollectionTestSupport.tap(activity.findViewById(R.id.add_billboard_submit));
        MaterialDialog failed = (MaterialDialog) ShadowDialog.getLatestDialog();
        JobTestSupport.waitFor(() -> !failed.isShowing());
        assertTrue(JobTestSupport.toastText().contains("ConnectException"));
        // Neither failure closes the form or stores a board.
        assertFalse(activity.isFinishing());
        assertEquals(3, server.array("billboards").size());
    }

    /**
     * Reads the stream to its end, 4096 bytes at a time, and returns everything read as one array.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
