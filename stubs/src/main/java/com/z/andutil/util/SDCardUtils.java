// Stand-in for com.z.andutil.util.SDCardUtils (the com.z.andutil library, not served by any registry at any
// version), written from the app's callers only.
package com.z.andutil.util;

import android.os.Environment;

import java.io.File;

/** The external storage (SD card). */
public class SDCardUtils {

    /** The root of the external storage, ending with a separator. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
