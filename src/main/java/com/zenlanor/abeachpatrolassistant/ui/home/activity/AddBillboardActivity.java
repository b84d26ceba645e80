/*
 * Collects a billboard's name, address, one photo and the device location, uploads them to the
 * server, and on success posts a SaveBildEvent and closes. initEvent registers with EventBus and
 * reads the beachId extra. initData wires the photo grid to the shared urls list and tries an
 * early location read. Photos enter urls in two ways: from the Matisse picker through
 * onActivityResult, or from a sticky ImageUrlResult event that replaces the list. The submit
 * branch of onViewClicked validates the fields, builds the form map and sends only the first path
 * in urls.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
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
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveBild;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.SaveBildEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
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

public class AddBillboardActivity extends BaseActivity {

    @BindView(R.id.add_billboard_name)
    EditText mAddBillboardName;
    @BindView(R.id.add_billboard_address)
    EditText add_billboard_address;
    @BindView(R.id.add_billboard_select_photos)
    AppCompatImageView mAddBillboardSelectPhotos;
    @BindView(R.id.add_billboard_image_rv)
    RecyclerView mAddBillboardImageRv;
    @BindView(R.id.add_billboard_submit)
    AppCompatButton mAddBillboardSubmit;
    @BindView(R.id.board_map)
    MapView board_map;

    /**
     * Passed to Matisse in getImages and checked in onActivityResult. The two must match, or
     * picked photos are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 26;
    ImageAdapter mImageAdapter;
    /**
     * Local file paths of the chosen photos. The same instance goes to ImageAdapter and into each
     * ImageUrl event, and it is only changed in place with clear and addAll.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Keeps this initial value if the location lookup in initData throws, until submit finds a fix.
     */
    private String longitude_latitude="";
    /**
     * Taken from the beachId extra in initEvent. When the extra is absent this is null, and the
     * request map has no beachId key.
     */
    private String mBeachId;
    /**
     * Created in initData. Submit uses it to retry the location read, and onDestroy uses it to
     * stop location updates.
     */
    private MyLocationOverlay myLocationOverlay;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_billboard;
    }

    /**
     * Registering here lets the sticky ImageUrlResult handler fire for as long as the activity
     * lives. onDestroy unregisters. The up arrow enabled below is handled in
     * onOptionsItemSelected.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        ActionBar actionBar = getActionBar();
        if (actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mBeachId = getIntent().getStringExtra("beachId");
    }

    @Override
    protected void initData() {
        // The photo grid shows three thumbnails per row.
        mAddBillboardImageRv.setLayoutManager(new GridLayoutManager(this,3));
        mImageAdapter = new ImageAdapter(this, urls);
        mAddBillboardImageRv.setAdapter(mImageAdapter);
        // Tapping a thumbnail posts the whole path list and the tapped position as a sticky event
        // before starting the viewer. The viewer can still receive it when it subscribes after the
        // post.
        mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                ImageUrl imageUrl = new ImageUrl(urls, pos);
                EventBus.getDefault().postSticky(imageUrl);
                startActivity(new Intent(AddBillboardActivity.this, PhotoDeleteViewerActivity.class));
            }
        });
        // The location is read right after it is enabled. If getMyLocation gives null, toString
        // throws. Any exception is only logged and leaves longitude_latitude for submit to read.
        try{
            myLocationOverlay = new MyLocationOverlay(this, board_map);
            myLocationOverlay.enableMyLocation();
            longitude_latitude = myLocationOverlay.getMyLocation().toString();
        }catch (Exception e){
            WLog.e(e.toString());
        }

    }

    /**
     * The home (up) item finishes this screen and reports the item as handled. Every other item is
     * passed to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @OnClick({R.id.add_billboard_select_photos, R.id.add_billboard_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_billboard_select_photos:
                // Below API level M, permissions are granted at install, so the picker opens at
                // once. From M on, storage, camera and audio are requested at run time first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    getImages();
                }else{
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // RxPermissions emits true only when all three requested
                                    // permissions are granted. Otherwise a toast is shown and the
                                    // user is sent to this app's settings page instead of the
                                    // picker.
                                    if (aBoolean){
                                        getImages();
                                    }
                                    else{
                                        ToastUtils.showLong("需要相应的权限");
                                        Intent intent = PermissionsUtils.getAppDetailSettingIntent(AddBillboardActivity.this);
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
            case R.id.add_billboard_submit:
                // Both fields are trimmed, so whitespace-only input counts as empty. Either empty
                // field stops the submit with a toast, before any request is built.
                String board_name = mAddBillboardName.getText().toString().trim();
                if(TextUtils.isEmpty(board_name)){
                    ToastUtils.showShort("请填写公示牌名称");
                    return;
                }
                String address = add_billboard_address.getText().toString().trim();
                if(TextUtils.isEmpty(address)){
                    ToastUtils.showShort("请填写公示牌地址");
                    return;
                }
                // userId and beachId are added only when present, so the map can lack either key.
                // boardName, address and lnglat are always set.
                UserLogin.ResultBean user = User.getUser();
                Map<String, String> map = new HashMap<String, String>();
                if (user != null) {
                    map.put("userId", user.getUserId());
                }
                if (mBeachId!=null) {
                    map.put("beachId", mBeachId);
                }
                map.put("boardName", board_name);
                map.put("address", address);
                // Without a fix when the screen opened, the location is read again here.
                if (TextUtils.isEmpty(longitude_latitude) && myLocationOverlay.getMyLocation() != null) {
                    longitude_latitude = myLocationOverlay.getMyLocation().toString();
                }
                // Sent as an empty string when neither the early read nor the retry found a fix.
                map.put("lnglat",longitude_latitude);
                // Only the first path in urls is uploaded, with the image/png media type. With no
                // photo, the request is never sent.
                if(urls.size()>0){
                    File file = new File(urls.get(0));

                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);

                    // The dialog is dismissed on every answer; only a reported success finishes
                    // the activity.
                    final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在添加......");
                    // SchedulerTransformer sets the threads the request uses. bindToLifecycle ties
                    // the stream to this activity's lifecycle, so it ends when the matching
                    // lifecycle event comes.
                    NETServiceManager.getAppZjmsService().getSaveBild(map, requestBody)
                            .compose(SchedulerTransformer.<SaveBild>transformer())
                            .compose(this.<SaveBild>bindToLifecycle())
                            .safeSubscribe(new DefaultObserver<SaveBild>() {
                                @Override
                                public void onNext(SaveBild saveBild) {
                                    materialDialog.dismiss();
                                    if(saveBild.isStatus()){
                                        EventBus.getDefault().post(new SaveBildEvent(1));
                                        finish();
                                    }else{
                                        ToastUtils.showShort("添加失败");
                                    }
                                    WLog.e("进入");
                                }
                                @Override
                                public void onError(Throwable e) {
                                    materialDialog.dismiss();
                                    ToastUtils.showLong(e.toString());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }else{
                    // No photo is selected, so a toast is shown and nothing is sent.
                    ToastUtils.showLong("请选择图片");
                    return;
                }
                break;
        }

    }

    /**
     * Replaces urls with the event's paths and refreshes the grid. For example, two stored paths
     * followed by an event with three leave three. Because the event is sticky, one posted before
     * registration is delivered when initEvent registers.
     */
    @Subscribe(sticky = true , threadMode = ThreadMode.MAIN)
    public void onResultEvent(ImageUrlResult u){
        if(u!=null){
            WLog.e(u.toString());
            List<String> uris = u.getUris();
            urls.clear();
            urls.addAll(uris);
            mImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the Matisse picker for images only, with one selection allowed and in-picker camera
     * capture stored through the named FileProvider authority. GifSizeFilter screens the
     * candidates. The result returns to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void getImages(){
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.zenlanor.abeachpatrolassistant.fileprovider"))
                .maxSelectable(1)
                .addFilter(new GifSizeFilter(320, 320, 2 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick is ignored. The picked paths pass through
        // FileCompressionUtils, and the returned paths are appended to what urls already holds
        // rather than replacing it.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK){
            List<String> strings = Matisse.obtainPathResult(data);
            List<String> list = FileCompressionUtils.setBitmapCompression(strings);
            urls.addAll(list);
            mImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Pairs with initEvent by unregistering from EventBus, and stops the location updates started
     * in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        myLocationOverlay.disableMyLocation();
    }
}
