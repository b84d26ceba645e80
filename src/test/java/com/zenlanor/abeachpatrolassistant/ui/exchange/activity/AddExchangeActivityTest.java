/*
 * Publishes a post end to end: the exchange list in a test host starts the publishing screen, a
 * picture is picked through a faked picker result, and sending stores the post on the server.
 * After sending, the test checks the toast, a sticky AddExchangeEvent, the removal of the picked
 * file and the stored text and picture. The host is then cycled back to the foreground, and the
 * list is expected to show the new post first.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.AddExchangeEvent;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport;
import com.zenlanor.abeachpatrolassistant.ui.exchange.fragment.ExchangeOfInformationFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.row;
import static com.zenlanor.abeachpatrolassistant.ui.exchange.ExchangeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46: publishing a text with a picked picture adds a post that the list then shows. */
@RunWith(RobolectricTestRunner.class)
public class AddExchangeActivityTest {

    @After
    public void tearDown() {
        // Sticky events stay in the default EventBus across tests, so they are cleared to keep one
        // test's AddExchangeEvent from reaching the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void publishesTextWithAPictureAndTheListShowsIt() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        ActivityController<ExchangeTestSupport.Host> hostController =
                ExchangeTestSupport.host(ExchangeOfInformationFragment.newInstance(1));
        ExchangeTestSupport.Host host = hostController.get();
        // The seed data gives four rows: two posts, the newer one followed by its two comments.
        final RecyclerView list = ExchangeTestSupport.rows((RecyclerView) host.findViewById(R.id.eli_rv), 4);

        host.findViewById(R.id.add_exchange).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AddExchangeActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the publishing screen from the exact intent the list started, so it receives
        // whatever extras the list passed.
        ActivityController<AddExchangeActivity> controller = Robolectric.buildActivity(AddExchangeActivity.class, intent).setup();
        AddExchangeActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.add_exchange_idea)).setText("月牙湾今日无异常。");
        // Granted before the click, so the add-image button goes on to start the picker request
        // fetched below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.add_exchange_add_image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A real 16×16 PNG in the cache directory gives the upload an actual file to send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Answers the picker request with the selected path list under the extra key the screen
        // reads, as a picker returning one image would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.add_exchange_image_rv)).getAdapter().getItemCount());

        // ButterKnife takes a second click only after the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.send_exchange).performClick();
        JobTestSupport.waitFor(activity::isFinishing);
        assertEquals("发布成功", JobTestSupport.toastText());
        assertEquals("add", EventBus.getDefault().getStickyEvent(AddExchangeEvent.class).getAdd());
        // The picked file no longer exists after publishing, so the screen removes what it sent.
        assertFalse(photo.exists());
        // Index 2, because the seed holds two posts and the new one is appended after them.
        JsonObject stored = server.data.getAsJsonArray("shares").get(2).getAsJsonObject();
        assertEquals("u1", stored.get("userId").getAsString());
        assertEquals("月牙湾今日无异常。", stored.get("content").getAsString());
        assertEquals(1, stored.getAsJsonArray("pics").size());
        // The publishing screen is torn down before the host returns, as when the user leaves it.
        controller.pause().stop().destroy();

        // Stopping and restarting the host brings it back to the foreground, and the list then
        // reloads with five rows, the new post first.
        hostController.pause().stop().restart().start().resume();
        ExchangeTestSupport.rows(list, 5);
        assertEquals("张海", text(list, 0, R.id.eoi_name));
        assertEquals("月牙湾今日无异常。", text(list, 0, R.id.eoi_message));
        assertEquals(1, ((ViewGroup) row(list, 0, R.id.layout_nine_grid)).getChildCount());
        // The stored picture URL lies under the server's files/ path, which shows the picture was
        // uploaded rather than sent as a local path.
        assertTrue(stored.getAsJsonArray("pics").get(0).getAsString().startsWith(server.baseUrl() + "files/"));
    }
}
