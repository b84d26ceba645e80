/*
 * Turns a Uri into a file path. A file Uri, or one with no scheme, gives its own path. Any other
 * scheme is looked up through the ContentResolver's media DATA column, and null comes back when
 * nothing is found.
 */
package com.zenlanor.abeachpatrolassistant.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * @Description: Uri工具类
 */

public class UriUtils {

    /** The file path behind a file or content Uri, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // No query is needed here, because the Uri path is already the file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            // A cursor with no rows leaves data null, and so does a null cursor.
            if (cursor.moveToFirst()) {
                data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return data;
    }
}
