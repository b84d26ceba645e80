// Stand-in for Matisse (com.zhihu.matisse, not served by any registry at any version), written from the
// app's callers only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry to the image picker. The choice is handed to the system's picker (ACTION_GET_CONTENT, see
 * SelectionCreator.forResult), and obtainResult / obtainPathResult read what it returned.
 */
public final class Matisse {
    /** A String ArrayList extra of file paths, read before the Uris of the result. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private static Context sAppContext;
    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    /** Starts a selection of the given types (mediaTypeExclusive has no effect with the system picker). */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    /** The picked items as Uris: the path extra as file Uris, then the result's ClipData, else its data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        for (String path : extraPaths(data)) {
            uris.add(Uri.fromFile(new File(path)));
        }
        uris.addAll(resultUris(data));
        return uris;
    }

    /** The picked items as file paths: the path extra as is, then the result's Uris (see toPath). */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>(extraPaths(data));
        for (Uri uri : resultUris(data)) {
            paths.add(toPath(uri));
        }
        return paths;
    }

    private static List<String> extraPaths(Intent data) {
        List<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    private static List<Uri> resultUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A file Uri's path; a content Uri's MediaStore DATA column, falling back to the Uri's path. */
    private static String toPath(Uri uri) {
        Context context = sAppContext != null ? sAppContext : currentApplication();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // No such provider or no DATA column: fall back to the Uri's path.
            }
        }
        return uri.getPath();
    }

    /** The application when from() was never called in this process (e.g. a result delivered after a restart). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
