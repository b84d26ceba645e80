/*
 * Tests handling a pending matter with DisposeActivity against the server. The main test follows
 * the app's path from the pending list into BacklogActivity, then into the handling form through
 * the intent that screen starts. It checks the form's validations before the accepted submit. It
 * then reads the stored matter, downloads the first stored photo URL to compare its bytes with the
 * picked file, and restarts the tab to see both lists reload. Two more tests build the form
 * directly, once without the mProId extra and once for a matter the server refuses.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import beachserver.BeachServer;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.click;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.hostItemsTab;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.matter;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.open;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.photo;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.pickPhotos;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.waitForTitles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: handling a pending item with a photo and a description. */
@RunWith(RobolectricTestRunner.class)
public class DisposeActivityTest {

    private BeachServer server;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /**
     * Sets the description and taps submit through click(), so the looper runs and the form takes
     * the next tap.
     */
    private static void submit(DisposeActivity dispose, String description) {
        ((EditText) dispose.findViewById(R.id.dispose_idea)).setText(description);
        click(dispose.findViewById(R.id.dispose_submit));
    }

    /** J36: the photo and the description reach the stand-in, and the item moves to the done list. */
    @Test
    public void handlingStoresThePhotoAndMovesTheItemToTheDoneList() throws Exception {
        ActivityController<FragmentActivity> host = hostItemsTab();
        RecyclerView pending = host.get().findViewById(R.id.backlog_rv);
        waitForTitles(pending, "破坏、占用岸线", "三无渔船", "违规养殖", "非法采砂");
        BacklogActivity details = open(host.get(), pending, 0, BacklogActivity.class, R.id.beach_name_1);
        host.pause().stop();
        // Tapping handle starts DisposeActivity with mProId set to the matter's id and finishes
        // the details screen.
        click(details.findViewById(R.id.problem_handing));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("p1", intent.getStringExtra("mProId"));
        assertTrue(details.isFinishing());
        DisposeActivity dispose = Robolectric.buildActivity(DisposeActivity.class, intent).setup().get();

        // This first submit has a description but no photo, so the photo check answers first.
        submit(dispose, "已清理完毕");
        assertEquals("请选择处理图片", JobTestSupport.toastText());
        File picture = photo("deal.png");
        pickPhotos(dispose, dispose.findViewById(R.id.dispose_add_image), picture);
        assertEquals(1, ((RecyclerView) dispose.findViewById(R.id.dispose_image_rv)).getAdapter().getItemCount());
        // A description of spaces only counts as empty. dealStatus still at "0" shows that no
        // rejected submit reached the server.
        submit(dispose, "  ");
        assertEquals("请填写处理描述", JobTestSupport.toastText());
        assertEquals("0", matter(server, "p1").get("dealStatus").getAsString());

        submit(dispose, "已清理完毕");
        // The form finishes only after the server accepts, so the toast and the stored fields are
        // checked after this wait.
        JobTestSupport.waitFor(() -> dispose.isFinishing());
        assertEquals("处理成功", JobTestSupport.toastText());
        JsonObject handled = matter(server, "p1");
        assertEquals("1", handled.get("dealStatus").getAsString());
        assertEquals("已清理完毕", handled.get("dealRemark").getAsString());
        // The first dealPics entry is a URL the server serves. Reading it byte by byte and
        // comparing with the file on disk shows the upload stored the PNG unchanged.
        try (InputStream in = new URL(handled.getAsJsonArray("dealPics").get(0).getAsString()).openStream()) {
            ByteArrayOutputStream stored = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0; b = in.read()) {
                stored.write(b);
            }
            assertArrayEquals(Files.readAllBytes(picture.toPath()), stored.toByteArray());
        }

        // After the restart, p1's title leaves the pending list and shows first in the done list,
        // ahead of the four done rows that were there before.
        host.restart().resume();
        waitForTitles(pending, "三无渔船", "违规养殖", "非法采砂");
        waitForTitles(host.get().<RecyclerView>findViewById(R.id.have_done_rv),
                "破坏、占用岸线", "破坏、占用岸线", "垃圾堆积", "破坏、占用岸线", "三无渔船");
    }

    /** Without an item to handle (no "mProId"), submitting sends nothing. */
    @Test
    public void withoutAnItemNothingIsSent() throws Exception {
        // Built without mProId. A valid photo and description still bring no loading dialog, the
        // form stays, and p1 keeps dealStatus "0".
        DisposeActivity dispose = Robolectric.buildActivity(DisposeActivity.class).setup().get();
        pickPhotos(dispose, dispose.findViewById(R.id.dispose_add_image), photo("deal.png"));
        submit(dispose, "已清理完毕");
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(dispose.isFinishing());
        assertEquals("0", matter(server, "p1").get("dealStatus").getAsString());
    }

    /** J36: an item handled already: the server's refusal shows, the loading dialog closes and the form stays. */
    @Test
    public void aRefusedHandlingClosesTheLoadingDialog() throws Exception {
        // d1 is a matter the server reports as missing or already handled. The test waits for the
        // loading dialog to close, then expects the server's message as the toast.
        DisposeActivity dispose = Robolectric.buildActivity(DisposeActivity.class,
                new Intent().putExtra("mProId", "d1")).setup().get();
        pickPhotos(dispose, dispose.findViewById(R.id.dispose_add_image), photo("deal.png"));
        submit(dispose, "已清理完毕");
        JobTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("事项不存在或已处理", JobTestSupport.toastText());
        assertFalse(dispose.isFinishing());
    }
}
