/*
 * Robolectric tests of the data-collection overview: its trail and billboard lists, its empty and
 * error states, and which screen each of its two buttons opens. setUp clears shared state, and
 * open builds a fresh screen into controller, which tearDown destroys. A test that opens the
 * screen more than once destroys the earlier screen itself first.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the data-collection overview of the user's beaches, and where its buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class CollectionDataActivityTest {

    private ActivityController<CollectionDataActivity> controller;

    @Before
    public void setUp() {
        CollectionTestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private CollectionDataActivity open() {
        controller = Robolectric.buildActivity(CollectionDataActivity.class).setup();
        return controller.get();
    }

    @Test
    public void listsTheUsersBeachesDataAndOpensTheChosenBeach() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        CollectionDataActivity activity = open();
        final RecyclerView trails = activity.findViewById(R.id.collection_rv1);
        final RecyclerView boards = activity.findViewById(R.id.collection_rv2);
        // The test waits until both lists show two rows before reading either.
        JobTestSupport.waitFor(() -> trails.getAdapter().getItemCount() == 2 && boards.getAdapter().getItemCount() == 2);
        // 赵岸's trail and billboard on b3 are not 张海's
        assertEquals(Arrays.asList("2026-11-02 09:30:00", "2026-11-05 15:10:00"), CollectionTestSupport.rows(trails));
        assertEquals(Arrays.asList("2026-10-20 08:00:00", "2026-10-21 08:00:00"), CollectionTestSupport.rows(boards));

        // For 张海, up_data_01 opens the 滩涂选择 chooser, and picking 月牙湾滩涂 must start collection with
        // that beach's id b2 and its name.
        CollectionTestSupport.tap(activity.findViewById(R.id.up_data_01));
        CollectionTestSupport.chooseBeach("月牙湾滩涂");
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeachCollectionActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("b2", collect.getStringExtra("beachId"));
        assertEquals("月牙湾滩涂", collect.getStringExtra("beachName"));

        // up_data_02 goes through the same chooser and starts AddBillboardActivity with the chosen
        // beach id, b1 for 东沙滩.
        CollectionTestSupport.tap(activity.findViewById(R.id.up_data_02));
        CollectionTestSupport.chooseBeach("东沙滩");
        Intent billboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBillboardActivity.class.getName(), billboard.getComponent().getClassName());
        assertEquals("b1", billboard.getStringExtra("beachId"));
    }

    @Test
    public void oneBeachOpensAtOnceNoDataShowsTheEmptyTextsAndErrorsToast() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("赵岸", "123456");
        CollectionDataActivity activity = open();
        final RecyclerView trails = activity.findViewById(R.id.collection_rv1);
        JobTestSupport.waitFor(() -> trails.getAdapter().getItemCount() == 1);
        // 赵岸 has the one beach b3, so up_data_01 starts collection at once without the chooser,
        // and up_data_02 then does the same for the billboard form.
        CollectionTestSupport.tap(activity.findViewById(R.id.up_data_01));
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeachCollectionActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("b3", collect.getStringExtra("beachId"));
        assertEquals("西浦滩涂", collect.getStringExtra("beachName"));
        CollectionTestSupport.tap(activity.findViewById(R.id.up_data_02));
        assertEquals("b3", shadowOf(activity).getNextStartedActivity().getStringExtra("beachId"));
        // Destroyed here because open replaces controller, and tearDown only reaches the last one.
        controller.destroy();

        // nothing collected on 赵岸's beach yet
        server.data.add("trails", new JsonArray());
        server.data.add("billboards", new JsonArray());
        final CollectionDataActivity empty = open();
        JobTestSupport.waitFor(() -> empty.findViewById(R.id.text_rv1).getVisibility() == View.VISIBLE
                && empty.findViewById(R.id.text_rv2).getVisibility() == View.VISIBLE);
        controller.destroy();

        // A newly started server is stopped at once, so the next screen's requests cannot connect.
        JobTestSupport.startServer().stop();
        open();
        // String.valueOf turns a missing toast into "null", so the condition can be tested before
        // any toast exists.
        JobTestSupport.waitFor(() -> String.valueOf(JobTestSupport.toastText()).contains("ConnectException"));
        // A failed load shows the error toast but not the empty text.
        assertTrue(controller.get().findViewById(R.id.text_rv1).getVisibility() != View.VISIBLE);
    }
}
