/*
 * Opens the two complaint screens directly with Robolectric and no intent extras, after starting
 * the server and logging a user in. The first test walks the handling form's checks in order:
 * photos first, then the description. Once both pass, no loading dialog shows and the screen
 * stays, since there is no complaint to send. The second test checks that tapping the handled
 * view's pictures starts no activity.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoDeleteViewerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.click;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.photo;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.pickPhotos;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J39, J40: the two complaint screens, which nothing in the app starts, opened directly. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintHandingActivityTest {

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
    }

    @After
    public void tearDown() {
        cleanUp();
    }

    /** J39: handling a complaint checks the photos and the description; without a complaint nothing is sent. */
    @Test
    public void complaintHandlingChecksPhotosAndDescription() throws Exception {
        // Built without an intent, so the screen has no complaint to act on.
        ComplaintHandingActivity activity = Robolectric.buildActivity(ComplaintHandingActivity.class).setup().get();
        // The first submit has nothing filled in, and the photo check fires before the description
        // check.
        click(activity.findViewById(R.id.problem_handing));
        assertEquals("请添加处理照片", JobTestSupport.toastText());

        // pickPhotos grants the permissions, taps add-photo and answers the picker with this one
        // path, so the photo list should then hold exactly one entry.
        pickPhotos(activity, activity.findViewById(R.id.select_photos_1), photo("complaint.png"));
        RecyclerView photos = activity.findViewById(R.id.image_rv_1);
        assertEquals(1, photos.getAdapter().getItemCount());
        click(activity.findViewById(R.id.problem_handing));
        assertEquals("请填写处理描述", JobTestSupport.toastText());

        ((EditText) activity.findViewById(R.id.problem_description_1)).setText("已劝离采砂人员");
        click(activity.findViewById(R.id.problem_handing));
        // With both fields valid but no complaint, no loading dialog appears, which shows that no
        // request was started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        // The photo list is measured and laid out by hand. Without that,
        // findViewHolderForAdapterPosition finds no holder and row() fails.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1000);
        row(photos, 0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDeleteViewerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    /** J40: the handled-complaint view opens; with no complaint given, its pictures open nothing. */
    @Test
    public void handledComplaintViewOpens() {
        ComplaintHandingDisposeActivity activity =
                Robolectric.buildActivity(ComplaintHandingDisposeActivity.class).setup().get();
        // Both pictures are tapped through click(), which idles the looper; the application's
        // queue of started activities must still be empty afterwards.
        click(activity.findViewById(R.id.image_1));
        click(activity.findViewById(R.id.processed_image_image));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
