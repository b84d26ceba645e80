/*
 * A Robolectric shadow for NetworkUtils.isAvailableByPing. The app's network check is answered by
 * the active network of the shadowed ConnectivityManager.
 */
package com.zenlanor.abeachpatrolassistant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's network check: answered by the host's (shadowed) ConnectivityManager, never by a ping. */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {

    @Implementation
    protected static boolean isAvailableByPing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not connected, counts as unavailable.
        return info != null && info.isConnected();
    }
}
