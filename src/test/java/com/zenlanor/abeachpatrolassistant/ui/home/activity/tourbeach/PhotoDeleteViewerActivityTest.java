/*
 * Checks that deleting a photo in the viewer shrinks the image grid of the DisposeActivity that
 * opened it. Two photos are picked into the grid, the first row is tapped, and the viewer is built
 * by hand from the intent the grid's screen recorded; deleting there drops that photo from the
 * grid. Tapping the surviving row hands the viewer an updated sticky ImageUrl event, and a second
 * delete empties the grid and finishes the viewer. Sticky events are cleared before the run and
 * cleanUp runs after it, since the default EventBus is shared between tests.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.DisposeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.cleanUp;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.photo;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.pickPhotos;
import static com.zenlanor.abeachpatrolassistant.ui.items.ItemsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49: deleting a picked photo comes back to the caller's grid. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDeleteViewerActivityTest {

    @After
    public void tearDown() {
        cleanUp();
    }

    @Test
    public void deletingAPickedPhotoUpdatesTheCallersGrid() throws Exception {
        // A sticky ImageUrl left by another test would otherwise be what getStickyEvent returns at
        // the end.
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        DisposeActivity dispose = Robolectric.buildActivity(DisposeActivity.class,
                new Intent().putExtra("mProId", "p1")).setup().get();
        File first = photo("first.png");
        File second = photo("second.png");
        pickPhotos(dispose, dispose.findViewById(R.id.dispose_add_image), first, second);
        RecyclerView grid = dispose.findViewById(R.id.dispose_image_rv);
        // A measure spec of 0 is UNSPECIFIED; the layout that follows binds rows so row(grid, 0)
        // finds a view.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Robolectric only records the started intent, so the viewer is built from it below rather
        // than launched.
        row(grid, 0).performClick();
        Intent intent = shadowOf(dispose).getNextStartedActivity();
        assertEquals(PhotoDeleteViewerActivity.class.getName(), intent.getComponent().getClassName());
        PhotoDeleteViewerActivity viewer = Robolectric.buildActivity(PhotoDeleteViewerActivity.class, intent).setup().get();
        viewer.findViewById(R.id.photo_delete).performClick();

        // The grid is laid out again so the row tapped at 300 is bound to the surviving photo, not
        // the deleted one.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        assertEquals(1, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        // Only the second photo's path is passed on, so the viewer works on the list as it stands
        // after the first delete.
        assertEquals(Arrays.asList(second.getAbsolutePath()), EventBus.getDefault().getStickyEvent(ImageUrl.class).getUris());
        viewer = Robolectric.buildActivity(PhotoDeleteViewerActivity.class, shadowOf(dispose).getNextStartedActivity())
                .setup().get();
        viewer.findViewById(R.id.photo_delete).performClick();
        // Only the count is read here, so no new layout is needed.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertTrue(viewer.isFinishing());
    }
}
