// Stand-in for update-app (com.vector.update_app, not served at any version), written from the app's
// callers only.
package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUpdateUtils {

    /** The installed package's version name, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
