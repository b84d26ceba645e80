package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import beachserver.BeachServer;

import static org.robolectric.Shadows.shadowOf;

/** What the supervision tests share: laying out and tapping list rows and dialog items, files the user picks. */
final class SupervisionTestSupport {

    private SupervisionTestSupport() {
    }

    /** Lays the view out on a tall screen, so every row of its lists is bound. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps the view once the taps before it are done (ButterKnife's listeners let one tap through per loop). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the row at position. */
    static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The dialog on screen now, if it is a MaterialDialog titled so. */
    static MaterialDialog dialogTitled(String title) {
        if (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog)) {
            return null;
        }
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog.isShowing() && title.equals(dialog.getTitleView().getText().toString()) ? dialog : null;
    }

    /** Taps the item at position in a list dialog. */
    static void chooseItem(MaterialDialog dialog, int position) {
        clickRow(dialog.getRecyclerView(), position);
    }

    /** A file of the given size in the app's cache, as a picker or a recorder leaves it. */
    static File file(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Answers the photo picker that the activity opened last with the given files. */
    static void answerPicker(Activity activity, File... files) {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", paths);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /**
     * mobileBeach/viewBech belongs to the beach-information issue. Where the stand-in does not answer it,
     * a plain answer stands in (the supervision screens do not read it).
     */
    static void ensureViewBech(final BeachServer server) {
        try {
            NETServiceManager.getAppZjmsService().getViewBech(MapApi.getViewBech("u2", "b1")).blockingFirst();
        } catch (RuntimeException e) {
            server.route("mobileBeach/viewBech", request -> {
                JsonObject beach = server.find("beaches", "beachId", request.param("beachId"));
                return BeachServer.ok("", beach);
            });
        }
    }
}
