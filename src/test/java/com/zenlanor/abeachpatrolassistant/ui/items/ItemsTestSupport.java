package com.zenlanor.abeachpatrolassistant.ui.items;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.ui.items.fragment.ItemsFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The items tab hosted in a plain activity, its lists, popups and dialogs, and picked photos. */
public final class ItemsTestSupport {

    private ItemsTestSupport() {
    }

    /**
     * Taps a view and lets the main looper run: a ButterKnife click handler takes no further click
     * (in any screen) until a task it posts has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After a test: lets ButterKnife take clicks again, and drops the sticky events left over. */
    public static void cleanUp() {
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The items tab (ItemsFragment) in a plain FragmentActivity, as MainActivity's second tab. */
    public static ActivityController<FragmentActivity> hostItemsTab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ItemsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The problem titles of the list's rows, with the list laid out in full. */
    public static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 8000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.items_lv1_title)).getText().toString());
        }
        return titles;
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list shows exactly these titles. */
    public static void waitForTitles(final RecyclerView list, String... titles) throws Exception {
        final List<String> expected = Arrays.asList(titles);
        JobTestSupport.waitFor(() -> list.getAdapter() != null && expected.equals(titles(list)));
    }

    /** The content of the popup shown last. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Taps a row of the popup shown last (a filter type or a search history entry). */
    public static void tapPopupItem(int position) {
        RecyclerView list = popup().findViewById(R.id.popup_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        row(list, position).performClick();
    }

    /** Types the keyword in the search popup shown last and taps its search button. */
    public static void search(String keyword) {
        ((EditText) popup().findViewById(R.id.search_edit)).setText(keyword);
        popup().findViewById(R.id.search).performClick();
    }

    /** Taps a row of the list and returns the screen it starts, created, resumed and loaded. */
    public static <T extends Activity> T open(Activity host, RecyclerView list, int position, Class<T> screen,
                                              final int loadedView) throws Exception {
        row(list, position).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        final T activity = Robolectric.buildActivity(screen, intent).setup().get();
        JobTestSupport.waitFor(() -> ((TextView) activity.findViewById(loadedView)).getText().length() > 0);
        return activity;
    }

    /**
     * Opens the screen on each sticky event, for a matter the server does not have, then again with the server
     * stopped: each time its loading dialog must close with a toast that says why.
     */
    public static void assertLoadsFail(BeachServer server, Class<? extends Activity> screen, Object... events)
            throws Exception {
        for (String expected : new String[]{"没有数据", "ConnectException"}) {
            for (Object event : events) {
                EventBus.getDefault().postSticky(event);
                ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen).setup();
                JobTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                opened.pause().stop().destroy();
                assertTrue(JobTestSupport.toastText(), JobTestSupport.toastText().contains(expected));
            }
            server.stop();
        }
    }

    /** A push for the matter, as the notification hands it on. */
    public static NotificationBarEvent push(String probId, String checkId) {
        NotificationBarEvent push = new NotificationBarEvent();
        push.setProbId(probId);
        push.setCheckId(checkId);
        return push;
    }

    /** The names in the list dialog shown last. */
    public static List<String> dialogItems() {
        List<String> items = new ArrayList<>();
        for (CharSequence item : ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    /** Chooses a name in the list dialog shown last. */
    public static void chooseInDialog(int position) {
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 2000);
        row(list, position).performClick();
    }

    /** A small picture file, as the camera or the gallery leaves one. */
    public static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the add-photo view with the permissions granted, and answers the picker with the files. */
    public static void pickPhotos(Activity activity, View addPhoto, File... files) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(addPhoto);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
    }

    /** The matter as the stand-in holds it now. */
    public static JsonObject matter(BeachServer server, String probId) {
        return server.find("matters", "probId", probId);
    }
}
