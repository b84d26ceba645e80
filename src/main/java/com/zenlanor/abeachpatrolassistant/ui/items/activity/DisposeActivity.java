/*
 * Lets the user attach photos and a written description to the problem named by the "mProId"
 * intent extra and uploads both as one multipart request. Photos come from the Matisse picker, are
 * compressed through FileCompressionUtils and are appended to uris, which backs the three-column
 * grid of ImageAdapter. Tapping a photo posts a sticky ImageUrl and opens
 * PhotoDeleteViewerActivity, and an ImageUrlResult event received on the main thread replaces the
 * list. Submitting needs a problem id, at least one photo, a non-blank description and a user id;
 * a success reply posts a sticky ProblemSolvingEvent and closes the screen.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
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
import com.zenlanor.abeachpatrolassistant.mode.bean.Prodeal;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoDeleteViewerActivity;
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

public class DisposeActivity extends BaseActivity {

    /**
     * Local file paths of the attached photos; the same list object is given to ImageAdapter and
     * ImageUrl, and every change to it here is followed by notifyDataSetChanged so the grid
     * redraws.
     */
    List<String> uris = new ArrayList<>();
    @BindView(R.id.dispose_idea)
    EditText mDisposeIdea;
    @BindView(R.id.dispose_add_image)
    AppCompatImageView mDisposeAddImage;
    @BindView(R.id.dispose_image_rv)
    RecyclerView mDisposeImageRv;
    @BindView(R.id.dispose_submit)
    AppCompatButton mSubmit;
    ImageAdapter mImageAdapter;
    /**
     * Passed to Matisse.forResult and checked in onActivityResult so that only the picker's answer
     * adds photos.
     */
    private static final int REQUEST_CODE_CHOOSE = 6413;
    /**
     * When this is null, submit only writes a log line and sends nothing.
     */
    private String mProId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispose;
    }

    @Override
    protected void initEvent() {
        // Registration is paired with unregister in onDestroy; because onResultEvent is sticky, an
        // ImageUrlResult posted earlier is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        mProId = getIntent().getStringExtra("mProId");
    }

    @Override
    protected void initData() {
        mDisposeImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(this, uris);
        mDisposeImageRv.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The event carries the whole path list and the tapped index; it is sticky because
                // the viewer activity does not exist yet when it is posted and must read it after
                // starting.
                ImageUrl imageUrl = new ImageUrl(uris, position);
                EventBus.getDefault().postSticky(imageUrl);
                startActivity(new Intent(DisposeActivity.this, PhotoDeleteViewerActivity.class));
            }
        });
    }

    /**
     * Clears and refills instead of appending, so photos removed in the viewer disappear here too:
     * with four paths and a result holding three, the grid ends with three. A null event changes
     * nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultEvent(ImageUrlResult imageUrls) {
        if (imageUrls != null) {
            uris.clear();
            List<String> newUrls = imageUrls.getUris();
            Logger.e(newUrls.toString());
            uris.addAll(newUrls);
            Logger.e(uris.toString());
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the list unchanged. Compressed paths are
        // appended, so picks add up: three photos and then two more give five entries.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> imgUrls = FileCompressionUtils.setBitmapCompression(Matisse.obtainPathResult(data), "");
            uris.addAll(imgUrls);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.dispose_add_image, R.id.dispose_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dispose_add_image:
                // Before Android M permissions are granted at install time, so the picker opens at
                // once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getImages();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                    // RxPermissions emits a single true only when all three permissions are
                    // granted; camera and audio back the picker's capture option.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        getImages();
                                    } else {
                                        ToastUtils.showLong("需要相应的权限");
                                        Intent intent = PermissionsUtils.getAppDetailSettingIntent(DisposeActivity.this);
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
            case R.id.dispose_submit:
                // Checks run in this order: problem id, at least one photo, description, user id.
                // Each failed check stops the submit; a missing user id stops it without any
                // message.
                if (mProId != null) {
                    if (uris.size() > 0) {
                        // Trimming makes a description of only spaces count as empty; the break
                        // leaves the switch before any request is built.
                        String s = mDisposeIdea.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showLong("请填写处理描述");
                            break;
                        }
                        String userId = User.getUser().getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            List<File> files = new ArrayList<>();
                            if (uris != null) {
                                for (int i = 0; i < uris.size(); i++) {
                                    File file = new File(uris.get(i));
                                    files.add(file);
                                }
                                Map<String, RequestBody> params = new HashMap<String, RequestBody>();
                                RequestBody requestFile;
                                for (int i = 0; i < files.size(); i++) {
                                    File file = files.get(i);
                                    requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    // The key closes the quoted part name and appends a filename,
                                    // so each part is named dealPics and carries its own file
                                    // name; /x/a.jpg gives the key dealPics";filename="a.jpg. Two
                                    // photos with the same file name share one key, and only the
                                    // last is kept.
                                    params.put("dealPics\";filename=\"" + file.getName(), requestFile);
                                }
                                // The loading dialog is closed on any answer or on error.
                                final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在提交数据请耐心等待...");
                                // Text fields of the request, built from the user id, problem id
                                // and trimmed description.
                                Map<String, String> prodealMap = MapApi.getProdeal(userId, mProId, s);
                                // The scheduler transformer sets the threads the call runs and
                                // answers on, and bindToLifecycle ties the subscription to this
                                // activity's lifecycle.
                                NETServiceManager.getAppZjmsService().getProdeal(prodealMap, params)
                                        .compose(SchedulerTransformer.transformer())
                                        .compose(bindToLifecycle())
                                        .safeSubscribe(new DefaultObserver<Prodeal>() {
                                            @Override
                                            public void onNext(Prodeal prodeal) {
                                                // The server's message is shown whatever the status;
                                                // only a true status posts the event and closes the
                                                // screen, so on false the user can edit and submit
                                                // again.
                                                ToastUtils.showLong(prodeal.getInfo());
                                                materialDialog.dismiss();
                                                if (prodeal.isStatus()) {
                                                    // Sticky, so a subscriber that registers after this
                                                    // screen closes still receives it.
                                                    EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The exception text is shown and the screen stays
                                                // open with its photos and description kept.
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
                        ToastUtils.showLong("请选择处理图片");
                    }
                } else {
                    WLog.e("为空");
                }
                break;
        }
    }

    /**
     * Opens Matisse for images only with numbered selection and a camera option whose photos are
     * shared through the app's FileProvider authority; up to nine per pick, portrait only,
     * thumbnails drawn by Glide. The result returns to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void getImages() {
        Matisse.from(DisposeActivity.this)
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
}
