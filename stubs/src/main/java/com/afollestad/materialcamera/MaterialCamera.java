// Stand-in for MaterialCamera (com.afollestad.materialcamera, not served by any registry at any version),
// written from the app's callers only. The camera is a device: the capture goes to the system's camera.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Records a video for the calling activity. start opens CaptureActivity, which hands the capture to the
 * system's video camera (MediaStore.ACTION_VIDEO_CAPTURE), copies the video into the save folder as an
 * .mp4 and answers the request with that file's Uri as the result data; a failure answers
 * RESULT_CANCELED with the exception under ERROR_EXTRA. The options of the library's own camera screen
 * (warnings, retry, facing, bit rate, frame rate, quality, labels) have no counterpart in the system
 * camera's intent, so they are accepted and not used.
 */
public class MaterialCamera {
    /** The Exception (Serializable) of a failed capture, in the result data. */
    public static final String ERROR_EXTRA = "mcam_error";
    static final String SAVE_DIR_EXTRA = "mcam_save_dir";

    private final Activity mActivity;
    private File mSaveDir;

    public MaterialCamera(Activity activity) {
        mActivity = activity;
    }

    /** The folder the video is saved in; null saves it in the app's own movies folder. */
    public MaterialCamera saveDir(File dir) {
        mSaveDir = dir;
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        return this;
    }

    public MaterialCamera allowRetry(boolean allowRetry) {
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        return this;
    }

    public MaterialCamera autoSubmit(boolean autoSubmit) {
        return this;
    }

    public MaterialCamera videoEncodingBitRate(int rate) {
        return this;
    }

    public MaterialCamera videoFrameRate(int rate) {
        return this;
    }

    public MaterialCamera qualityProfile(int profile) {
        return this;
    }

    public MaterialCamera labelConfirm(int stringRes) {
        return this;
    }

    public MaterialCamera labelRetry(int stringRes) {
        return this;
    }

    /** Starts the capture; the answer comes to the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        if (mSaveDir != null) {
            intent.putExtra(SAVE_DIR_EXTRA, mSaveDir.getAbsolutePath());
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
