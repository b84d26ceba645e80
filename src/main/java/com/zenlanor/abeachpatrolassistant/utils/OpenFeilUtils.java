package com.zenlanor.abeachpatrolassistant.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.zenlanor.abeachpatrolassistant.app.App;

import java.io.File;

/**
 * @Description: 打开文件: the intent that shows a saved file in another app
 */

public class OpenFeilUtils {

    private static final String AUTHORITY = "com.zenlanor.abeachpatrolassistant.fileprovider";

    /**
     * An ACTION_VIEW intent for the file at path, typed by its extension (text/plain when the extension
     * is unknown). With shared, the file goes out as a content Uri of the app's FileProvider that the
     * other app may read; otherwise as a file Uri.
     */
    public static Intent getTextFileIntent(String path, boolean shared) {
        File file = new File(path);
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "text/plain";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (shared) {
            intent.setDataAndType(FileProvider.getUriForFile(App.getInstance(), AUTHORITY, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        return intent;
    }
}
