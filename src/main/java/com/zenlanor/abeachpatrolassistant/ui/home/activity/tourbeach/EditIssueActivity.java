/*
 * Edits an issue record that arrives as a sticky event-bus message: its problem type, its
 * description, its list of image paths and an optional video link. The received Issue fills the
 * views and supplies the image list. The problem popup, the photo picker's result and an
 * ImageUrlResult event each then change that list or the record in place. Confirming copies the
 * description and the current image list into the Issue, posts it on the bus and closes the
 * screen. Bus registration is done in initEvent and undone in onDestroy.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenlanor.abeachpatrolassistant.base.BaseRecyclerAdapter;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.Issue;
import com.zenlanor.abeachpatrolassistant.utils.FileCompressionUtils;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.popup.IssuePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditIssueActivity extends BaseActivity {

    @BindView(R.id.edit_finish)
    ImageView mEditFinish;
    @BindView(R.id.edit_affirm)
    TextView mEditAffirm;
    @BindView(R.id.edit_proble)
    TextView mEditProble;
    @BindView(R.id.edit_proble_ll)
    LinearLayout mEditProbleLl;
    @BindView(R.id.edit_problem_description)
    AppCompatEditText mEditProblemDescription;
    @BindView(R.id.edit_select_photos)
    AppCompatImageView mEditSelectPhotos;
    @BindView(R.id.edit_image_rv)
    RecyclerView mEditImageRv;
    @BindView(R.id.edit_delete)
    TextView mEditDelete;
    @BindView(R.id.edit_media)
    ImageView mEditMedia;
    @BindView(R.id.edit_delete_ll)
    LinearLayout edit_delete_ll;
    private IssuePopup mIssuePopup;
    private ImageAdapter mImageAdapter;
    /**
     * The record being edited. It stays null until a sticky Issue is delivered, and while it is
     * null, confirm, delete, video playback and picker results all do nothing.
     */
    private Issue mIssue;
    /**
     * Ties the picker launched in getImages to the result branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 231;
    //图片路径
    private List<String> uris = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_issue;
    }

    @Override
    protected void initEvent() {
        // On registration EventBus delivers any pending sticky Issue straight to onEvent, which
        // can happen before initData has created the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mIssuePopup = new IssuePopup(this);
        // The chosen problem always updates the label. It is written into the Issue only once an
        // Issue has arrived.
        mIssuePopup.setSlideFromItemListener(new IssuePopup.SlideFromItemListener() {
            @Override
            public void item(String problem) {
                mEditProble.setText(problem);
                if (mIssue != null) {
                    mIssue.setProble(problem);
                }
            }
        });

        //图片适配器
        mEditImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the list object that uris refers to at this moment.
        mImageAdapter = new ImageAdapter(this, uris);
        mEditImageRv.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The viewer gets the whole list plus the tapped position through a sticky
                // ImageUrl. onResultEvent is where an ImageUrlResult replaces the list's contents.
                ImageUrl mImageUrl = new ImageUrl(uris, position);
                EventBus.getDefault().postSticky(mImageUrl);
                Intent mIntent = new Intent(EditIssueActivity.this, PhotoDeleteViewerActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ImageUrlResult mImageUrlResult) {
        if (mImageUrlResult != null) {
            WLog.e(mImageUrlResult.toString());
            // This local uris shadows the field. The field's list is emptied and refilled, not
            // reassigned, so the object the adapter was built with stays the same; for example, 4
            // paths followed by a result of 2 leaves 2.
            List<String> uris = mImageUrlResult.getUris();
            this.uris.clear();
            this.uris.addAll(uris);
            WLog.e(this.uris.toString());
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Issue mIssue) {
        if (mIssue != null) {
            this.mIssue = mIssue;
            mEditProble.setText(mIssue.getProble());
            mEditProblemDescription.setText(mIssue.getProble_text());
            String mediaUrl = mIssue.getMediaUrl();
            // The delete row is visible only when the issue carries a video URL.
            if (mediaUrl == null) {
                edit_delete_ll.setVisibility(View.GONE);
            } else {
                edit_delete_ll.setVisibility(View.VISIBLE);
            }
            // Unlike onResultEvent, this reassigns the field to the issue's image list. The
            // adapter is refreshed only if it already exists, because it can be missing when the
            // sticky event is delivered during registration.
            uris = mIssue.getImageUrl();
            if (mImageAdapter != null) {
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.edit_finish, R.id.edit_affirm, R.id.edit_proble_ll, R.id.edit_select_photos, R.id.edit_delete, R.id.edit_media})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_finish:
                finish();
                break;
            case R.id.edit_affirm:
                // With no Issue received, confirm does nothing and the screen stays open. The
                // edited Issue is posted as a normal, non-sticky event, so only subscribers
                // registered at that moment receive it.
                if (mIssue != null) {
                    String problem_text = mEditProblemDescription.getText().toString().trim();
                    mIssue.setImageUrl(uris);
                    mIssue.setProble_text(problem_text);
                    EventBus.getDefault().post(mIssue);
                    finish();
                }
                break;
            case R.id.edit_proble_ll:
                if (!mIssuePopup.isShowing()) {
                }
                // The chosen value comes back through the listener set in initData.
                mIssuePopup.showPopupWindow(mEditProbleLl);
                break;
            case R.id.edit_select_photos:
                // Below Android 6.0 (API 23) permissions are granted at install time, so the
                // picker opens directly. From 6.0 on they must be requested at run time.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //打开相机和文件管理器
                    getImages();
                } else {
                    //动态申请权限
                    RxPermissions rxPermissions = new RxPermissions(this);
                    // request emits one Boolean, which is true only when storage, camera and audio
                    // are all granted.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        //打开相机和文件管理器
                                        getImages();
                                    } else {
                                        //权限被拒绝，跳转到应用设置
                                        ToastUtils.showLong("需要相应的权限");
                                        // A denial of any of the three shows a toast and starts
                                        // the intent that PermissionsUtils builds for this
                                        // activity.
                                        Intent intent = PermissionsUtils.getAppDetailSettingIntent(EditIssueActivity.this);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }

                            });
                }
                break;
            // This clears only the Issue's video URL and hides the row. Nothing is sent on the bus
            // until confirm.
            case R.id.edit_delete:
                if (mIssue != null) {
                    //删除视频地址
                    mIssue.setMediaUrl(null);
                    edit_delete_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.edit_media:
                if (mIssue != null) {
                    String mediaUrl = mIssue.getMediaUrl();
                    if (mediaUrl != null) {
                        // The URL is posted as a sticky String so VideoDisplayActivity can receive
                        // it after it starts and registers.
                        EventBus.getDefault().postSticky(mediaUrl);
                        Intent mIntent = new Intent(this, VideoDisplayActivity.class);
                        startActivity(mIntent);
                    }
                }
                break;
        }
    }

    /**
     * 获取相机和文件管理器
     */
    private void getImages() {
        // The picker shows images only and allows up to 9 per pick. It enables the camera, storing
        // captures through the FileProvider authority given here. GIFs are filtered using the
        // GifSizeFilter limits, where 5 * K * K is 5 × 1024 × 1024 bytes.
        Matisse.from(EditIssueActivity.this)
                //图片 MimeType.ofAll()所有
                .choose(MimeType.ofImage(), false)
                //显示选中序号
                .countable(true)
                //开启相机
                .capture(true)
                //拍照照片的存储位置
                .captureStrategy(new CaptureStrategy(true, "com.zenlanor.abeachpatrolassistant.fileprovider"))
                //最大可选数量
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                //网格中图片的期望大小
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                //屏幕的方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //缩略图缩放比例，范围（0,1]
                .thumbnailScale(0.85f)
                //Glide加载
                .imageEngine(new GlideEngine())
                //操作请求码
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled, so a cancelled pick leaves the list
        // unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Results are discarded while no Issue has arrived, because the compression step needs
            // the issue's coordinate string.
            if (mIssue != null) {
                String longitude_latitude = mIssue.getLongitude_latitude();
                List<String> uris = Matisse.obtainPathResult(data);
                // The picked paths and the coordinate string go to FileCompressionUtils, and the
                // returned list is what gets appended. Each pick adds to the existing images
                // rather than replacing them: 3 existing plus 2 picked gives 5, so the 9-item cap
                // applies per pick, not to the total.
                uris = FileCompressionUtils.setBitmapCompression(uris, longitude_latitude);
                this.uris.addAll(uris);
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
