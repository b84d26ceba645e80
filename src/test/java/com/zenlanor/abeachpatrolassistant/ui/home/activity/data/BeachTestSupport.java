package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rows of a list as the user sees them, and the beach-information screen that a tap opens. */
public final class BeachTestSupport {

    private BeachTestSupport() {
    }

    /** Lays the screen out as a 1080×1920 window would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row views of the list, one per adapter position. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /**
     * After a tap on a beach: waits for its details (posted sticky), lets the screen's delay pass, and
     * checks that BeachInfoActivity was started. Returns the details.
     */
    public static ViewBech openedBeach(Activity from) throws Exception {
        JobTestSupport.waitFor(() -> EventBus.getDefault().getStickyEvent(ViewBech.class) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BeachInfoActivity.class.getName(), next.getComponent().getClassName());
        return EventBus.getDefault().getStickyEvent(ViewBech.class);
    }
}
