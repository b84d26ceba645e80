/*
 * Builds two MaterialDialogs used across screens. One is a progress dialog that blocks the screen,
 * and the caller keeps its handle to dismiss it. The other is a two-item chooser that either
 * launches MaterialCamera for a video or opens RecordingActivity for an audio recording. Both
 * methods are static and keep no state between calls.
 */
package com.zenlanor.abeachpatrolassistant.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialcamera.MaterialCamera;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.RecordingActivity;

import java.io.File;

public class DialogUtils {
    /**
     * Shows the dialog at once and returns it already visible. Touches outside do not cancel it,
     * so the caller must dismiss the returned dialog itself when the work ends.
     */
    public static MaterialDialog loadDialog(Context context, String content){
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true,0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * 选择视频或录音: a video comes back to the activity's onActivityResult under cameraRequest, a
     * recording as RecordingActivity's FilePath event.
     */
    public static void selectVideoOrRecording(Activity activity, int cameraRequest) {
        new MaterialDialog.Builder(activity)
                .title("请选择")
                .items(R.array.videoOrFrequency)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 is the video choice and item 1 the recording, following the order
                        // of R.array.videoOrFrequency.
                        if (position == 0) {
                            // Stays null when write access to external storage has not been
                            // granted, and that null is what saveDir then receives.
                            File saveDir = null;
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // This folder in external storage can be read and modified by user later.
                                saveDir = new File(Environment.getExternalStorageDirectory(), "MaterialCamera");
                                saveDir.mkdirs();
                            }
                            ToastUtils.showLong("请拍摄现场视频");
                            // Video is encoded at 1,024,000 bits per second and 23 frames per
                            // second. autoSubmit(false) leaves the captured clip waiting for the
                            // user to press the confirm label before it is returned under
                            // cameraRequest.
                            new MaterialCamera(activity)
                                    .saveDir(saveDir)
                                    .showPortraitWarning(false)
                                    .allowRetry(true)
                                    .defaultToFrontFacing(false)
                                    .allowRetry(true)
                                    .autoSubmit(false)
                                    .videoEncodingBitRate(1024000)
                                    .videoFrameRate(23)
                                    .qualityProfile(0)
                                    .labelConfirm(R.string.confirm)
                                    .labelRetry(R.string.cancel)
                                    .start(cameraRequest);
                        }
                        if (position == 1) {
                            activity.startActivity(new Intent(activity, RecordingActivity.class));
                        }
                    }
                })
                .show();
    }
}
