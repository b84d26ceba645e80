// Stand-in for MaterialCamera (com.afollestad.materialcamera, not served by any registry at any version),
// written from the app's callers only. The camera is a device: the capture goes to the system's camera.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen without a view between MaterialCamera.start and the system's video camera (declared in the
 * app's manifest): it asks the camera for a video, copies what comes back into the save folder as an
 * .mp4, and finishes with that file's Uri as the result data.
 */
public class CaptureActivity extends Activity {
    private static final int CAPTURE_RQ = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAPTURE_RQ);
            } catch (ActivityNotFoundException e) {
                fail(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_RQ) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file = copy(data.getData());
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (IOException | SecurityException e) {
            fail(e);
        }
    }

    private File copy(Uri video) throws IOException {
        String saveDir = getIntent().getStringExtra(MaterialCamera.SAVE_DIR_EXTRA);
        File dir = saveDir != null ? new File(saveDir) : getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(video);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + video);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void fail(Exception e) {
        setResult(RESULT_CANCELED, new Intent().putExtra(MaterialCamera.ERROR_EXTRA, e));
        finish();
    }
}
