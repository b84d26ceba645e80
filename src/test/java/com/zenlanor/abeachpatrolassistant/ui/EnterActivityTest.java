/*
 * Drives the login screen under Robolectric against a local server that setUp starts fresh before
 * each test, after logging out, so no test inherits another's user. The tests cover credential
 * checks, the remembered name and password, the update offer and its download, and that the login
 * and password-reset requests keep their fields out of the URL. Results that depend on the network
 * are awaited through JobTestSupport.waitFor rather than asserted at once, because they arrive
 * after the click or setup that starts them.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;
import com.zenlanor.abeachpatrolassistant.JobTestSupport;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import beachserver.BeachServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 log in, J02 the update check and download. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    /**
     * Replaced before every test. Tests that edit its versions array do so before building the
     * activity, because the update check runs as the activity is set up.
     */
    private BeachServer server;

    @Before
    public void setUp() throws Exception {
        server = JobTestSupport.startServer();
        // Clears any stored user, which the wrong-password test relies on when it expects
        // User.getUser() to stay null.
        JobTestSupport.logout();
    }

    /** The device's storage is mounted and the app may use it, as the update needs. */
    private static void storageReady() {
        // Runs before the activity is built, because the update download writes under the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric reports permissions as denied until they are granted, so the update path
        // needs both storage permissions granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Builds and resumes a new login screen, fills both fields and clicks enter, and returns at
     * once. The caller chooses what to wait for. The remember box is clicked only when asked, so
     * its default state is otherwise left alone.
     */
    private static EnterActivity login(String name, String password, boolean remember) {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name)).setText(name);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        if (remember) {
            activity.findViewById(R.id.checkBox).performClick();
        }
        activity.findViewById(R.id.enter).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensTheMainScreenAndIsRemembered() throws Exception {
        final EnterActivity activity = login("张海", "123456", true);
        // Robolectric's getNextStartedActivity removes the intent it returns. The lambda therefore
        // keeps it in this one-slot array, which a lambda may write to although it cannot reassign
        // a local.
        final Intent[] next = new Intent[1];
        JobTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The id the server returns for this user shows that the login response was stored.
        assertEquals("u1", User.getUser().getUserId());
        assertTrue(SPUtils.getInstance("info").getBoolean("isChecked"));

        // A second screen built with no input must show the saved name and password, which proves
        // the remembered values are read back.
        EnterActivity again = Robolectric.buildActivity(EnterActivity.class).setup().get();
        assertEquals("张海", ((EditText) again.findViewById(R.id.login_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        EnterActivity activity = login("张海", "000000", false);
        // The exact toast text comes from the server's reply, so waiting for it also confirms that
        // the request completed.
        JobTestSupport.waitFor(() -> "用户名或密码错误".equals(JobTestSupport.toastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(User.getUser());

        // This toast is asserted without waiting, so the empty-field check happens before any
        // request is made.
        activity = login("", "123456", false);
        assertEquals("请输入账号", JobTestSupport.toastText());
        activity = login("张海", "", false);
        assertEquals("请输入密码", JobTestSupport.toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        storageReady();
        Robolectric.buildActivity(EnterActivity.class).setup();
        // The offer dialog appears only after the version check answers during setup, so the test
        // polls for it.
        JobTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现有新版本", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().contains("修复已知问题"));

        // The file name joins the download folder with the version taken from the server's
        // versions entry, 2.1.0 here.
        final File apk = new File(Environment.getExternalStorageDirectory(), "download/abeachpatrolassistant-2.1.0.apk");
        // The dialog closing marks the end of the download. After that the file must be 64 × 1024
        // = 65536 bytes and the progress must read 100.
        JobTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(64 * 1024, apk.length());
        assertEquals(100, dialog.getCurrentProgress());
    }

    @Test
    public void aFailedDownloadClosesTheDialog() throws Exception {
        // Points the offered version at a file name that the server does not serve, so the
        // download fails after the dialog opens.
        server.array("versions").get(0).getAsJsonObject().addProperty("file", "missing.apk");
        storageReady();
        Robolectric.buildActivity(EnterActivity.class).setup();
        JobTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        JobTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("更新失败", JobTestSupport.toastText());
    }

    /** The name and the passwords travel in the request's body, not in its URL. */
    @Test
    public void passwordsAreNotSentInTheUrl() throws Exception {
        final List<String> urls = new ArrayList<>();
        // Port 0 lets the system pick a free port. The real port is read back below to build the
        // base URL.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records every request path under /beach/ and answers each with a status-false body of
        // the exact declared length, so both calls return without the beach server.
        capture.createContext("/beach/", exchange -> {
            urls.add(exchange.getRequestURI().toString());
            byte[] answer = "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        capture.start();
        // The paths asserted below show that the service sent its requests to this address.
        System.setProperty("zjms.base", "http://127.0.0.1:" + capture.getAddress().getPort() + "/beach/");
        try {
            // blockingFirst waits for each reply, so both URIs are recorded before the server
            // stops.
            NETServiceManager.getAppZjmsService().userLogin(MapApi.getUserLogin("张海", "123456")).blockingFirst();
            NETServiceManager.getAppZjmsService().resetPwd(MapApi.getResetPwd("u1", "123456", "654321")).blockingFirst();
        } finally {
            // Stopping in finally releases the port even when a call throws.
            capture.stop(0);
        }
        // The assertion uses exact equality, so any query string carrying the name or passwords
        // would make it fail.
        assertEquals(Arrays.asList("/beach/mobileUser/userLogin", "/beach/mobileUser/resetPwd"), urls);
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        // Sets the offered version equal to the app's own version (the about screen shows 2.0.0),
        // so the check has nothing newer to offer.
        server.array("versions").get(0).getAsJsonObject().addProperty("version", "2.0.0");
        storageReady();
        Robolectric.buildActivity(EnterActivity.class).setup();
        // With no event to wait for, about 100 rounds of at least 10 ms give the version check
        // time to finish before the absence of a dialog is checked.
        for (int i = 0; i < 100; i++) {
            JobTestSupport.waitFor(() -> true);
            Thread.sleep(10);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof MaterialDialog && dialog.isShowing());
    }
}
