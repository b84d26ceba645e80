/*
 * Lets a logged-in user write a post with text and photos and upload it as one multipart request.
 * Photos come from the Matisse picker, after a runtime permission request on Android M and above.
 * They pass through FileCompressionUtils, and their paths are kept in urls, the list handed to
 * ImageAdapter, so each change to it is followed by notifyDataSetChanged. Tapping a thumbnail
 * posts a sticky ImageUrl and opens PhotoDeleteViewerActivity, while an ImageUrlResult event
 * replaces urls as a whole. After a successful upload the activity deletes the files at those
 * paths, posts a sticky AddExchangeEvent and finishes.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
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
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveShare;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.AddExchangeEvent;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;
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

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

public class AddExchangeActivity extends BaseActivity {


    /**
     * Request code passed to Matisse.forResult in getImages and matched in onActivityResult; any
     * other code, or a result that is not RESULT_OK, is ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 500;
    @BindView(R.id.exchange_finish)
    ImageView mExchangeFinish;
    @BindView(R.id.send_exchange)
    TextView mSendExchange;
    @BindView(R.id.add_exchange_add_image)
    AppCompatImageView mAddExchangeAddImage;
    @BindView(R.id.add_exchange_image_rv)
    RecyclerView mAddExchangeImageRv;
    @BindView(R.id.add_exchange_idea)
    EditText idea;
    /**
     * Built in initEvent over urls; both places that change urls, onResultEvent and
     * onActivityResult, call notifyDataSetChanged on it afterwards.
     */
    ImageAdapter mImageAdapter;
    //存储图片地址
    private List<String> urls = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_exchange;
    }

    @Override
    protected void initEvent() {
        // Registration lets onResultEvent receive ImageUrlResult events; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        // Thumbnails are laid out three per row.
        mAddExchangeImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(this, urls);
        mAddExchangeImageRv.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                // The event carries urls and the tapped position; posting it sticky keeps it
                // available to PhotoDeleteViewerActivity, which is only started on the next line
                // and so subscribes after the post.
                ImageUrl imageUrl = new ImageUrl(urls, i);
                EventBus.getDefault().postSticky(imageUrl);
                startActivity(new Intent(AddExchangeActivity.this, PhotoDeleteViewerActivity.class));
            }
        });



    }

    @SuppressLint("CommitTransaction")
    @Override
    protected void initData() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultEvent(ImageUrlResult imageUrl) {
        // Because the subscription is sticky, the latest ImageUrlResult posted before registration
        // is delivered too. urls is replaced, not merged: an event with 2 paths leaves exactly 2
        // thumbnails even if 5 were shown before.
        if (imageUrl != null) {
            List<String> uris = imageUrl.getUris();
            WLog.e(imageUrl.toString());
            urls.clear();
            urls.addAll(uris);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.exchange_finish, R.id.send_exchange, R.id.add_exchange_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_finish:
                finish();
                break;
            case R.id.send_exchange:
                UserLogin.ResultBean user = User.getUser();
                // The dialog is dismissed in both onNext and onError, or at once when nothing is
                // sent.
                final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在上传数据...");
                // The trimmed text is sent even when it is empty; nothing here blocks a post with
                // no text and no images.
                String mIdea = idea.getText().toString().trim();

                if (user != null) {
                    WLog.e(user.getUserId());

                    final Map<String, String> saveShare = MapApi
                            .getSaveShare(user.getUserId(), "", mIdea);
                    //保存准备上传图片转化成为file对象的字段
                    List<File> fileList = new ArrayList<>();
                    // Each path becomes a File without an existence check; an empty urls yields an
                    // empty part map, so the post is sent with the text fields only.
                    if (urls != null) {
                        for (int i = 0; i < urls.size(); i++) {
                            File file = new File(urls.get(i));
                            fileList.add(file);
                        }
                    }
                    Map<String, RequestBody> files = new HashMap<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        File file = fileList.get(i);
                        // The map key packs a filename into the part name: for a photo named a.jpg
                        // the key is files";filename="a.jpg. Keys are unique in a HashMap, so of
                        // two files with the same name only the later one stays in the map.
                        files.put("files\";filename=\"" + file.getName(), RequestBody
                                .create(MediaType.parse("multipart/form-data"), file));
                    }
                    NETServiceManager.getAppZjmsService().getSaveShare(saveShare, files)
                            .compose(SchedulerTransformer.transformer())
                            .compose(bindToLifecycle())
                            .safeSubscribe(new DefaultObserver<SaveShare>() {
                                @Override
                                public void onNext(SaveShare s) {
                                    materialDialog.dismiss();
                                    // A false status keeps the activity open with urls and its
                                    // files intact, so the user can retry; only the server's info
                                    // text is shown.
                                    if (s.isStatus()) {
                                        ToastUtils.showLong(s.getInfo());
                                        // Posted sticky before finish, so a subscriber that
                                        // registers after this post still receives it.
                                        EventBus.getDefault().postSticky(new AddExchangeEvent("add"));
                                        //删除缓存里面的随手拍
                                        if (urls != null) {
                                            for (int i = 0; i < urls.size(); i++) {
                                                // Files are deleted only after the server reports
                                                // success, so a failed or rejected upload leaves
                                                // them on disk.
                                                FileUtils.delete(urls.get(i));
                                            }
                                        }

                                        finish();
                                    } else {
                                        ToastUtils.showLong(s.getInfo());
                                    }
                                }
                                
                                @Override
                                public void onError(Throwable e) {
                                    materialDialog.dismiss();
                                    // The raw exception text is shown to the user.
                                    ToastUtils.showLong(e.toString());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    materialDialog.dismiss();
                }
                break;
            case R.id.add_exchange_add_image:
                // Below Android M, permissions are granted at install, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getImages();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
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
                                        // Any denial sends the user to the screen built by
                                        // PermissionsUtils.getAppDetailSettingIntent instead of
                                        // asking again.
                                        Intent appDetailSettingIntent = PermissionsUtils.getAppDetailSettingIntent(AddExchangeActivity.this);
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are appended, not replaced, and maxSelectable(9) limits a single picker session
        // only, so two picks of 9 photos leave 18 entries in urls.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Matisse returns the chosen file paths; what gets stored is the list that
            // FileCompressionUtils.setBitmapCompression returns for them.
            urls.addAll(FileCompressionUtils.setBitmapCompression(Matisse.obtainPathResult(data)));
            mImageAdapter.notifyDataSetChanged();
        }
    }

    private void getImages() {
        Matisse.from(AddExchangeActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                //是否显示相机
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.zenlanor.abeachpatrolassistant.fileprovider"))
                .maxSelectable(9)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }
}
