package com.zenlanor.abeachpatrolassistant;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;

import org.robolectric.shadows.ShadowToast;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import beachserver.BeachServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server stand-in in this JVM, the app pointed at it, and waiting for its answers on the main looper. */
public final class JobTestSupport {

    private static BeachServer server;

    private JobTestSupport() {
    }

    /**
     * A fresh server stand-in (fresh seed data), which the app's base-URL setting points at. Also lets
     * clicks through again (enableClicks) and forgets the FileProvider's paths, which it keeps for the
     * first test's storage folders.
     */
    public static BeachServer startServer() throws Exception {
        enableClicks();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        if (server != null) {
            server.stop();
        }
        server = new BeachServer(0).start();
        System.setProperty("zjms.base", server.baseUrl());
        return server;
    }

    /**
     * ButterKnife's click debounce is a static flag that a task on the main looper resets; a test that
     * ends before that task runs would leave it set for the next test, so it is set back here.
     */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Forgets the saved user: SPUtils keeps its stores across tests. */
    public static void logout() {
        SPUtils.getInstance("info").clear();
    }

    /** Logs in through the app's API and saves the user where EnterActivity saves it. */
    public static UserLogin.ResultBean login(String userName, String passWord) {
        UserLogin userLogin = NETServiceManager.getAppZjmsService()
                .userLogin(MapApi.getUserLogin(userName, passWord)).blockingFirst();
        SPUtils.getInstance("info").put("info", JsonUtils.objectToString(userLogin.getResult()));
        return userLogin.getResult();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = findText(toast.getView());
        return text == null ? null : text.getText().toString();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in 10 s", condition.call());
    }
}
