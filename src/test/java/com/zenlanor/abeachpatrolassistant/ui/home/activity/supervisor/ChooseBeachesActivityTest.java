/*
 * Walks both routes to the supervision order form: choosing a beach from the grouped list, and
 * finding one by search. The list first holds group rows. Tapping a group expands its beaches, and
 * tapping a beach starts the form with the beach id and name and closes the chooser. The search
 * screen is opened from a second chooser and queried by text, and its single hit starts the same
 * form.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: a beach chosen from the list, or found by the search, opens the order form for it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBeachesActivityTest {

    private static String text(RecyclerView list, int position, int id) {
        // The list must be laid out first, or the view holder is null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aBeachFromTheListOrTheSearchOpensTheOrderForm() throws Exception {
        BeachServer server = JobTestSupport.startServer();
        JobTestSupport.login("李潮", "123456");
        ChooseBeachesActivity activity = Robolectric.buildActivity(ChooseBeachesActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.tidal_r2);
        // Two group rows show before any group is expanded.
        JobTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Tapping group 0 expands it.
        SupervisionTestSupport.clickRow(list, 0);
        SupervisionTestSupport.layout(list);
        // The count goes from 2 to 4 rows because the expanded group's beaches sit right below it,
        // so row 0 stays the group and row 2 is a beach.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("东沙村", text(list, 0, R.id.tfda_0_name));
        assertEquals("月牙湾滩涂", text(list, 2, R.id.tfda_1_beach_name));
        // The names field shows the user names run together with no separator.
        assertEquals("张海李潮王湾", text(list, 2, R.id.tfda_1_name));

        SupervisionTestSupport.clickRow(list, 2);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(TheSupervisionInitiatedActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("b2", form.getStringExtra("beachId"));
        assertEquals("月牙湾滩涂", form.getStringExtra("BeachName"));
        // The chooser closes itself once the form is started.
        assertTrue(activity.isFinishing());

        // the search
        ChooseBeachesActivity again = Robolectric.buildActivity(ChooseBeachesActivity.class).setup().get();
        // A fresh chooser is built because the first one has finished; its search button starts
        // the search screen.
        again.findViewById(R.id.tfd_beach_search).performClick();
        Intent search = shadowOf(again).getNextStartedActivity();
        assertEquals(MySearchBeachActivity.class.getName(), search.getComponent().getClassName());

        // Makes sure the beach-view request gets an answer before the search screen relies on it.
        SupervisionTestSupport.ensureViewBech(server);
        // The search screen is built from the very intent the chooser fired.
        MySearchBeachActivity searching = Robolectric.buildActivity(MySearchBeachActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.my_search_edit)).setText("西浦");
        searching.findViewById(R.id.my_search_image).performClick();
        final RecyclerView found = searching.findViewById(R.id.my_search_rv);
        // The query gives exactly one hit.
        JobTestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1);
        SupervisionTestSupport.layout(found);
        assertEquals("西浦滩涂", text(found, 0, R.id.tfda_1_beach_name));

        SupervisionTestSupport.clickRow(found, 0);
        // The search screen closes after the tap, and only then is its started intent read.
        JobTestSupport.waitFor(searching::isFinishing);
        Intent formFromSearch = shadowOf(searching).getNextStartedActivity();
        assertEquals(TheSupervisionInitiatedActivity.class.getName(), formFromSearch.getComponent().getClassName());
        // The found beach's id and name reach the form under the same keys as from the list.
        assertEquals("b3", formFromSearch.getStringExtra("beachId"));
        assertEquals("西浦滩涂", formFromSearch.getStringExtra("BeachName"));
    }
}
