/*
 * Collects one patrol problem before it is sent. initEvent reads the beach, record, coordinates
 * and category from the intent, finds the views and registers for FilePath events, and initData
 * shows the uris list in a three-column grid. Photos come from the Matisse picker through
 * onActivityResult, which compresses them and appends their paths to uris. The media path comes
 * from either the CAMERA_RQ result or a FilePath event, and whichever arrives last wins. "下一步"
 * packs everything into a sticky Issue, opens SubmitQuestionActivity and finishes this screen.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ImageAdapter;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.FilePath;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.Issue;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.FileCompressionUtils;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [发现问题] Captures one problem found during a patrol: its photos, a video or recording, and its description.
 * The beach, record, position and category come from StartTourBeachActivity as extras. "下一步" posts them
 * as a sticky Issue and opens SubmitQuestionActivity, which sends the report.
 */
public class FindTheProblemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code for the Matisse picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 232;
    /**
     * Request code given to the video-or-recording dialog; onActivityResult matches it to set
     * mediaUrl.
     */
    private static final int CAMERA_RQ = 3456;

    private TextView mFindProble;
    private TextView mFindBeachName;
    private RecyclerView mFindImageRv;
    private AppCompatEditText mFindProblemDescription;
    private ImageAdapter mImageAdapter;

    /**
     * These are copied from the launching intent in initEvent and passed unchanged into the Issue;
     * longitude_latitude is also given to the photo compression step.
     */
    private String beachName;
    private String mRecordId;
    private String beachId;
    private String longitude_latitude;
    private String proble;
    //图片路径
    private List<String> uris = new ArrayList<>();
    //视频或录音路径
    private String mediaUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_the_problem;
    }

    @Override
    protected void initEvent() {
        // The keys differ in case (BeachId, mRecordId) and must match the ones the caller uses; a
        // missing key gives null.
        Intent intent = getIntent();
        beachName = intent.getStringExtra("beachName");
        mRecordId = intent.getStringExtra("mRecordId");
        beachId = intent.getStringExtra("BeachId");
        longitude_latitude = intent.getStringExtra("longitude_latitude");
        proble = intent.getStringExtra("proble");

        mFindProble = findViewById(R.id.find_proble);
        mFindBeachName = findViewById(R.id.find_beach_name);
        mFindImageRv = findViewById(R.id.find_image_rv);
        mFindProblemDescription = findViewById(R.id.find_problem_description);
        findViewById(R.id.find_select_photos).setOnClickListener(this);
        findViewById(R.id.find_select_video).setOnClickListener(this);
        findViewById(R.id.find_next).setOnClickListener(this);
        // The recorder hands its file back as a FilePath event; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // A null extra leaves the matching text view empty.
        mFindProble.setText(proble);
        mFindBeachName.setText(beachName);
    }

    @Override
    protected void initData() {
        //图片适配器
        mFindImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter shares uris, so appending paths and notifying is enough to show new photos.
        mImageAdapter = new ImageAdapter(this, uris);
        mFindImageRv.setAdapter(mImageAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_select_photos:
                // Refused permissions send the user to the app's settings page.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                // RxPermissions emits true only when every requested permission
                                // was granted.
                                if (granted) {
                                    getImages();
                                } else {
                                    ToastUtils.showLong("需要相应的权限");
                                    startActivity(PermissionsUtils.getAppDetailSettingIntent(FindTheProblemActivity.this));
                                }
                            }
                        });
                break;
            case R.id.find_select_video://选择视频或录音
                // The dialog starts capture under CAMERA_RQ, so its result comes back to
                // onActivityResult; a recording instead arrives as a FilePath event.
                DialogUtils.selectVideoOrRecording(this, CAMERA_RQ);
                break;
            case R.id.find_next:
                // The photos are not checked here: SubmitQuestionActivity refuses to send without them.
                Issue issue = new Issue(beachName, mRecordId, beachId, longitude_latitude, proble, uris, mediaUrl);
                issue.setProble_text(mFindProblemDescription.getText().toString().trim());
                // Posted sticky so SubmitQuestionActivity still receives the Issue when it
                // registers, which happens only after this post.
                EventBus.getDefault().postSticky(issue);
                startActivity(new Intent(this, SubmitQuestionActivity.class));
                // Finishing takes this screen off the back stack, so going back from the submit
                // screen does not return here.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取相机和文件管理器
     */
    private void getImages() {
        // Images only, with camera capture inside the picker saved through the app's file provider
        // authority, and the limits 320, 320 and 5 * Filter.K * Filter.K passed to GifSizeFilter.
        // The limit of 9 applies to each pick; onActivityResult appends, so several picks add up.
        Matisse.from(FindTheProblemActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.zenlanor.abeachpatrolassistant.fileprovider"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are compressed with the position as watermark and appended.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The paths of the compressed copies, not the originals, are what get listed and later
            // put into the Issue.
            List<String> paths = FileCompressionUtils.setBitmapCompression(Matisse.obtainPathResult(data), longitude_latitude);
            uris.addAll(paths);
            mImageAdapter.notifyDataSetChanged();
        }
        // Takes the file path from the result's data URI, replacing any earlier media path, so
        // only one video or recording is kept.
        if (requestCode == CAMERA_RQ && resultCode == RESULT_OK) {
            mediaUrl = new File(data.getData().getPath()).getAbsolutePath();
        }
    }

    /**
     * Delivered on the main thread; like the CAMERA_RQ result, it overwrites any earlier media
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(FilePath filePath) {
        mediaUrl = filePath.getPath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initEvent, so FilePath events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
