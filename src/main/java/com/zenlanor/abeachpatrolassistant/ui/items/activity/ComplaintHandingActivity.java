/*
 * Screen where a patrol user resolves a complaint by attaching photos of the handling and typing a
 * description, then submitting both to the server. Photos come from the Matisse picker after a
 * runtime permission check. They are compressed in onActivityResult and appended to uris, which
 * the ImageAdapter grid reads directly. Tapping a thumbnail hands the list to a delete-capable
 * viewer through a sticky EventBus event. Submission checks photos, description and mProId in that
 * order, then uploads the files as multipart parts together with a form map. On a successful
 * status it posts a sticky ProblemSolvingEvent and closes.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ImageAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseRecyclerAdapter;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prodeal;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoDeleteViewerActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.FileCompressionUtils;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理投诉
 */

public class ComplaintHandingActivity extends BaseActivity {

    @BindView(R.id.beach_name_1)
    TextView mBeachName1;
    @BindView(R.id.area_ame_1)
    TextView mAreaAme1;
    @BindView(R.id.informer)
    TextView mInformer;
    @BindView(R.id.report_time)
    TextView mReportTime;
    @BindView(R.id.remark_1)
    TextView mRemark1;
    @BindView(R.id.image_1)
    ImageView mImage1;
    @BindView(R.id.select_photos_1)
    AppCompatImageView mSelectPhotos1;
    @BindView(R.id.image_rv_1)
    RecyclerView mImageRv1;
    @BindView(R.id.problem_description_1)
    AppCompatEditText mProblemDescription1;
    @BindView(R.id.problem_handing)
    AppCompatButton mProblemHanding;
    /**
     * Paths of the compressed handling photos. The same list instance is given to ImageAdapter and
     * to ImageUrl, so additions here show in the grid after notifyDataSetChanged, and each path is
     * later opened as a File for upload.
     */
    List<String> uris = new ArrayList<>();
    ImageAdapter mImageAdapter;
    /**
     * Request code passed to the picker and matched in onActivityResult to recognise its result.
     */
    private static final int REQUEST_CODE_CHOOSE = 5646;
    /**
     * Complaint id sent with the submission; while it is null, pressing submit does nothing and
     * shows no message.
     */
    private String mProId;

    /**
     * The complaint's original photos; tapping image_1 opens them only when this is non-null.
     */
    private List<String> mTipPics;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_handing;
    }

    @Override
    protected void initEvent() {
        // Paired with unregister in onDestroy; at this point the sticky subscribers below receive
        // any matching event that was already posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Three-column grid of the picked photos.
        mImageRv1.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(this, uris);
        mImageRv1.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                ImageUrl imageUrl = new ImageUrl(uris, position);
                // Posted sticky before the viewer starts, so the viewer can still find it when it
                // registers; it carries the tapped position along with the list.
                EventBus.getDefault().postSticky(imageUrl);
                startActivity(new Intent(ComplaintHandingActivity.this, PhotoDeleteViewerActivity.class));
            }
        });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushIntentEvent(NotificationBarEvent resultBean) {

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MyDealt.ResultBean resultBean) {
    }

    @Override
    protected void onDestroy() {
        // Without this, EventBus keeps a reference to the finished activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 选择获取图片
     */
    private void getImages() {
        // Opens the picker for images only, with numbered selection and a camera option that saves
        // through the app's file provider authority. It allows at most nine picks per session,
        // locks to portrait and uses Glide for thumbnails; the chosen paths return in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zenlanor.abeachpatrolassistant.fileprovider"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * All three clickable views route here, and the view id picks the branch.
     */
    @OnClick({R.id.image_1, R.id.problem_handing, R.id.select_photos_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_1:
                // Shows the complaint's own photos read-only, starting from index 0.
                if (mTipPics!=null){
                    ImageUrlExchange imageUrlExchange = new ImageUrlExchange(mTipPics, 0);
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }
                break;
            case R.id.select_photos_1://请求权限，添加图片
                // Before API 23, permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getImages();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    // RxPermissions emits a single Boolean that is true only if all three
                    // permissions are granted.
                    rxPermissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // All requested permissions are granted
                                        getImages();
                                    } else {
                                        // At least one permission is denied
                                        ToastUtils.showLong("需要相应的权限");
                                        // Starts the settings intent built by PermissionsUtils for
                                        // this activity after the denial toast.
                                        Intent appDetailSettingIntent = PermissionsUtils.getAppDetailSettingIntent(ComplaintHandingActivity.this);
                                        startActivity(appDetailSettingIntent);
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
            case R.id.problem_handing://提交
                // Checks run in the order photos, description, id. For example, with two photos
                // and an all-space description, the trim leaves an empty string and the fill-in
                // toast shows.
                if (uris != null && uris.size() > 0) {
                    String content = mProblemDescription1.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        if (mProId != null) {
                            List<File> fileList = new ArrayList<>();
                            if (uris != null) {
                                // The dialog is dismissed on any answer in onNext and in onError.
                                final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在提交数据请耐心等待...");
                                // Each stored path becomes a File; these paths came from
                                // FileCompressionUtils in onActivityResult.
                                for (int i = 0; i < uris.size(); i++) {
                                    File file = new File(uris.get(i));
                                    fileList.add(file);
                                }
                                Map<String, RequestBody> info = new HashMap<>();
                                for (int j = 0; j < fileList.size(); j++) {
                                    File file = fileList.get(j);
                                    // The map key carries a quoted filename after the part name
                                    // dealPics, giving each part its own file name. Two files with
                                    // the same name produce the same key, so the HashMap keeps
                                    // only the last one.
                                    info.put("dealPics\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                                }
                                // Text fields sent with the upload: current user id, complaint id
                                // and trimmed description.
                                Map<String, String> tipDeal = MapApi.getTipDeal(User.getUser().getUserId(), mProId, content);
                                // bindToLifecycle from the base activity ties the request to this
                                // screen's lifecycle. safeSubscribe wraps the observer so that
                                // exceptions thrown inside its callbacks are routed through RxJava
                                // instead of escaping.
                                NETServiceManager.getAppZjmsService().getTipDeal(tipDeal, info).compose(SchedulerTransformer.transformer()).compose(ComplaintHandingActivity.this.<Prodeal>bindToLifecycle()).safeSubscribe(new DefaultObserver<Prodeal>() {
                                    @Override
                                    public void onNext(Prodeal value) {
                                        materialDialog.dismiss();
                                        // A null reply only closes the dialog. A false status
                                        // shows the server message and keeps the screen open for
                                        // another try.
                                        if (value != null) {
                                            if (value.isStatus()) {
                                                ToastUtils.showLong(value.getInfo());
                                                // Sticky, so a screen that registers later still
                                                // receives it after this one finishes.
                                                EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
                                                finish();
                                            } else {
                                                ToastUtils.showLong(value.getInfo());
                                            }
                                            WLog.e(value.toString());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Shows the raw exception text, then closes the dialog;
                                        // the entered photos and text stay for a retry.
                                        ToastUtils.showLong(e.toString());
                                        materialDialog.dismiss();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.showLong("请填写处理描述");
                    }
                } else {
                    ToastUtils.showLong("请添加处理照片");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Appends rather than replaces, so repeated picks accumulate; the nine-item cap
            // applies to each pick, not to the total.
            uris.addAll(FileCompressionUtils.setBitmapCompression(Matisse.obtainPathResult(data)));
            mImageAdapter.notifyDataSetChanged();
        }
    }
}
