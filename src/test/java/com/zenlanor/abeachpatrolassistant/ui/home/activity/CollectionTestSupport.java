package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the data-collection tests: list rows, the beach chooser, the device location and a picture file. */
public final class CollectionTestSupport {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private CollectionTestSupport() {
    }

    /** Lays the list out so that each row has a view. */
    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    /** The up_data_time texts of an overview list. */
    public static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.up_data_time)).getText().toString());
        }
        return rows;
    }

    public static void clickRow(RecyclerView list, int position) {
        layout(list);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks a beach in the open "滩涂选择" dialog, as the user taps its row. */
    public static void chooseBeach(String beachName) {
        Dialog latest = ShadowDialog.getLatestDialog();
        MaterialDialog dialog = (MaterialDialog) latest;
        assertEquals("滩涂选择", dialog.getTitleView().getText().toString());
        int which = -1;
        for (int i = 0; i < dialog.getItems().size(); i++) {
            if (dialog.getItems().get(i).toString().equals(beachName)) {
                which = i;
            }
        }
        RecyclerView items = dialog.getRecyclerView();
        layout(items);
        tap(items.findViewHolderForAdapterPosition(which).itemView);
    }

    /** Grants the permissions that the data-collection screens ask for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /** The location manager the activity reads (each context has its own). */
    public static ShadowLocationManager locations(Activity activity) {
        return shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    /** A GPS fix at these millionths of a degree. */
    public static Location fix(int lngE6, int latE6) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lngE6 / 1E6);
        location.setLatitude(latE6 / 1E6);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** A picture file, as the picker hands it over. */
    public static File pictureFile(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        return file;
    }

    /**
     * A clean start for each test: no sticky events of an earlier test, and taps enabled again
     * (ButterKnife ignores a tap until the main looper ran the re-enable that the last tap posted,
     * and the looper of an earlier test is dropped with what it still held).
     */
    public static void reset() {
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.enableClicks();
    }

    /** A user's tap: some time passes after the last one. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }
}
