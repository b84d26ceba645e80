/*
 * Records microphone audio into an app-specific file in a two-tap cycle. mRecorder is null while
 * idle and holds the running MediaRecorder while recording, and each tap branches on it. Starting
 * first asks for the record-audio permission through RxPermissions. A successful stop posts a
 * FilePath with the path, the duration and the start time, then closes the screen. A failed start
 * or stop leaves the activity idle so the user can try again, and onDestroy releases a recorder
 * that is still running.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.FilePath;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音: the first tap starts recording from the microphone, the second stops it, hands the file to
 * the caller as a FilePath event and closes the screen.
 */
public class RecordingActivity extends BaseActivity {

    /**
     * These package-visible views are looked up in initEvent. initData attaches the button
     * listener, so it needs them found first.
     */
    Chronometer mRecordingTime;
    Button mRecordingButton;

    private MediaRecorder mRecorder;
    private String mFilePath;
    /**
     * The wall-clock start time, used both to compute the duration and as the start time sent in
     * FilePath.
     */
    private long mStartingTimeMillis;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recording;
    }

    @Override
    protected void initEvent() {
        mRecordingTime = findViewById(R.id.recording_time);
        mRecordingButton = findViewById(R.id.recording_button);
    }

    @Override
    protected void initData() {
        mRecordingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means idle, so this tap asks for permission and starts. Otherwise this tap
                // stops the recording.
                if (mRecorder == null) {
                    new RxPermissions(RecordingActivity.this)
                            .request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // true means the permission was granted. A refusal only shows
                                    // a toast, and nothing is recorded.
                                    if (aBoolean) {
                                        startRecording();
                                    } else {
                                        ToastUtils.showLong("需要相应的权限");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    stopRecording();
                }
            }
        });
    }

    private void startRecording() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // The caller sends a file as audio only when its name ends in mp3. The sound is AAC in an
        // MPEG-4 container; players go by the content, not the name.
        mFilePath = new File(dir, "record_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(mFilePath);
        try {
            // Either call can fail with an IOException or a runtime exception. In both cases the
            // recorder is released and mRecorder stays null, so the next tap starts over.
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            WLog.e(e.toString());
            recorder.release();
            ToastUtils.showLong("录音失败");
            return;
        }
        // Assigned only after a successful start, so stopRecording never receives a recorder that
        // was not started.
        mRecorder = recorder;
        mStartingTimeMillis = System.currentTimeMillis();
        // The chronometer counts from now on the elapsed-realtime clock, separately from
        // mStartingTimeMillis.
        mRecordingTime.setBase(SystemClock.elapsedRealtime());
        mRecordingTime.start();
        mRecordingButton.setText("停止录音");
    }

    private void stopRecording() {
        mRecordingTime.stop();
        // Example: started at 1,000,000 ms and stopped at 1,012,500 ms gives a duration of 12,500
        // ms.
        long elapsedMillis = System.currentTimeMillis() - mStartingTimeMillis;
        MediaRecorder recorder = mRecorder;
        // Cleared before stop, so that after either success or failure the next tap is treated as
        // idle.
        mRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // A stop right after the start has no sound to keep: the file is dropped.
            WLog.e(e.toString());
            recorder.release();
            new File(mFilePath).delete();
            mRecordingButton.setText("开始录音");
            ToastUtils.showLong("录音失败");
            return;
        }
        recorder.release();
        // Posted before finish. The receiver gets the path, the length in milliseconds and the
        // wall-clock start time.
        EventBus.getDefault().post(new FilePath(mFilePath, elapsedMillis, mStartingTimeMillis));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without stopping drops the recording.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
