package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.StartBeach;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zhihu.matisse.Matisse;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The device (location, permissions, photos) and the patrol screens' steps, for the patrol tests. */
public final class PatrolTestSupport {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private PatrolTestSupport() {
    }

    /** The permissions the patrol screens ask for, granted. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /** The device's GPS fix moves here. */
    public static void moveTo(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    /** Builds and shows a screen; closeAll() ends it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        JobTestSupport.enableClicks();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Ends the screens opened in a test and drops the sticky events they left. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already ended
            }
        }
        OPEN.clear();
        EventBus.getDefault().removeAllStickyEvents();
        JobTestSupport.enableClicks();
    }

    /** Runs what is due on the main looper (ButterKnife's clicks are taken again only after that). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** A small photo file on the device. */
    public static File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return save(name, bitmap);
    }

    /** A camera-size photo file (a 320x320 noise PNG of over 150 KB), just taken. */
    public static File largePhoto(String name) throws Exception {
        Random random = new Random(7);
        int[] pixels = new int[320 * 320];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return save(name, Bitmap.createBitmap(pixels, 320, 320, Bitmap.Config.ARGB_8888));
    }

    private static File save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker that the screen has just opened with these photos. */
    public static void pickPhotos(Activity activity, File... photos) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getAbsolutePath());
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    public static MaterialDialog latestMaterialDialog() {
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the item of a list dialog that shows this text. */
    public static void chooseItem(MaterialDialog dialog, String text) {
        RecyclerView list = dialog.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < dialog.getItems().size(); i++) {
            if (dialog.getItems().get(i).toString().equals(text)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        fail("no item " + text + " in " + dialog.getItems());
    }

    /** Lays a list out so that its rows are bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** A patrol record opened on the stand-in through the app's API (as StartTourBeachActivity opens it). */
    public static String startRecord(String userId, String beachId) {
        StartBeach startBeach = NETServiceManager.getAppZjmsService()
                .getStartBeach(MapApi.getStartBeach(userId, beachId, "121500000,29800000")).blockingFirst();
        return startBeach.getResult().getRecordId();
    }

    /** The problem screen as StartTourBeachActivity opens it for a record. */
    public static FindTheProblemActivity problemScreen(String recordId, String beachName, String beachId,
                                                       String proble) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindTheProblemActivity.class)
                .putExtra("beachName", beachName)
                .putExtra("mRecordId", recordId)
                .putExtra("BeachId", beachId)
                .putExtra("longitude_latitude", "121500000,29800000")
                .putExtra("proble", proble);
        return open(FindTheProblemActivity.class, intent);
    }

    /**
     * The problem screen for a record with the photos picked, the description typed and "下一步" tapped.
     * Returns the submit screen it opens.
     */
    public static SubmitQuestionActivity reportProblem(String recordId, String beachName, String beachId,
                                                       String proble, String text, File... photos) {
        return describe(problemScreen(recordId, beachName, beachId, proble), text, photos);
    }

    /** On the problem screen: picks the photos, types the description and taps "下一步". */
    public static SubmitQuestionActivity describe(FindTheProblemActivity find, String text, File... photos) {
        if (photos.length > 0) {
            click(find.findViewById(R.id.find_select_photos));
            pickPhotos(find, photos);
        }
        ((EditText) find.findViewById(R.id.find_problem_description)).setText(text);
        click(find.findViewById(R.id.find_next));
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(SubmitQuestionActivity.class.getName(), next.getComponent().getClassName());
        return open(SubmitQuestionActivity.class, next);
    }

    /** Opens the submit popup and taps one of its buttons. */
    public static void submitThrough(SubmitQuestionActivity submit, int button) {
        click(submit.findViewById(R.id.submit_qusetion));
        Application application = RuntimeEnvironment.getApplication();
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        click(popup.getContentView().findViewById(button));
    }

    /** The matters found on a patrol record, as the stand-in keeps them. */
    public static List<JsonObject> problems(BeachServer server, String recordId) {
        List<JsonObject> problems = new ArrayList<>();
        for (JsonElement element : server.array("matters")) {
            if (element.getAsJsonObject().get("checkId").getAsString().equals(recordId)) {
                problems.add(element.getAsJsonObject());
            }
        }
        return problems;
    }
}
