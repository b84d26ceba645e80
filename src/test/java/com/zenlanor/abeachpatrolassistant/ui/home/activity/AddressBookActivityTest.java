/*
 * One Robolectric test of the address book against a local BeachServer, logged in as 张海. It reads
 * every row of address_rv and taps a contact to check the dial intent.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J09: the address book groups the contacts by level, and a tap dials. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @Test
    public void groupsContactsByLevelAndDials() throws Exception {
        JobTestSupport.startServer();
        JobTestSupport.login("张海", "123456");
        AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.address_rv);
        // The test reads rows only after the screen has set an adapter.
        JobTestSupport.waitFor(() -> list.getAdapter() != null);
        // A tall layout gives each row a view holder; without it, findViewHolderForAdapterPosition
        // would return null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView level = holder.itemView.findViewById(R.id.address_level);
            // Header rows carry an address_level view and contact rows do not, so each row yields
            // either its level or its contact name. The expected list alternates between a level
            // and a contact.
            rows.add(level != null ? level.getText().toString()
                    : ((TextView) holder.itemView.findViewById(R.id.address_name)).getText().toString());
        }
        assertEquals(Arrays.asList("村级", "赵岸", "镇级", "李潮", "市级", "王湾"), rows);

        // Position 3 is 李潮's row, and tapping it must open the dialer at tel:13800000002.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.address_item).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());
    }
}
