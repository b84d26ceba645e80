package com.zenlanor.abeachpatrolassistant.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.BeachTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: my beaches lists the logged-in user's beaches, opens one, and offers to add a billboard to it. */
@RunWith(RobolectricTestRunner.class)
public class ResponsibilityOfTidalFlatsActivityTest {

    /**
     * Reads the text of the view with this id inside a row; the cast fails if that view is not a
     * TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyBeachesOpensOneAndOffersToAddABillboard() throws Exception {
        // Drops sticky events left by earlier tests so that the new activity does not receive
        // stale ones.
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        ResponsibilityOfTidalFlatsActivity activity =
                Robolectric.buildActivity(ResponsibilityOfTidalFlatsActivity.class).setup().get();

        List<View> rows = BeachTestSupport.rows((RecyclerView) activity.findViewById(R.id.my_rv));
        assertEquals(2, rows.size());
        assertEquals("东沙滩", text(rows.get(0), R.id.my_beach_name));
        assertEquals("东沙", text(rows.get(0), R.id.my_beach_alias));
        assertEquals("月牙湾滩涂", text(rows.get(1), R.id.my_beach_name));

        rows.get(1).performClick();
        // Tapping the second row opens the beach whose number is HW-002.
        assertEquals("HW-002", BeachTestSupport.openedBeach(activity).getResult().getNo());

        rows.get(0).findViewById(R.id.my_add_data).performClick();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择", choose.getTitleView().getText().toString());
        RecyclerView options = choose.getRecyclerView();
        List<View> items = BeachTestSupport.rows(options);
        assertEquals(1, items.size());
        items.get(0).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The started screen is named by its class name string, and the beachId extra is b1, the
        // first row's beach.
        assertEquals("com.zenlanor.abeachpatrolassistant.ui.home.activity.AddBillboardActivity",
                add.getComponent().getClassName());
        assertEquals("b1", add.getStringExtra("beachId"));
    }
}
