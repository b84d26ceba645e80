/*
 * Collects a supervision report for one beach and sends it as a single multipart request. initData
 * reads the beach from the Intent, builds a three-column photo grid over uris, loads the user's
 * subordinates into mResult and reads the current location once into longitude_latitude. Photos
 * come from the Matisse picker or an ImageUrlResult event, and the video path from a camera result
 * or a FilePath event; LookMp4 turns either into play. Submit checks the problem, subordinate and
 * photos, then getData posts everything. EventBus is registered in initEvent and unregistered in
 * onDestroy, and only that span receives the two event types.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialcamera.MaterialCamera;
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
import com.zenlanor.abeachpatrolassistant.mode.bean.PartUser;
import com.zenlanor.abeachpatrolassistant.mode.bean.StartSteer;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventSupervisor;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.FilePath;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoDeleteViewerActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.VideoDisplayActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.FileCompressionUtils;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.popup.IssuePopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TheSupervisionInitiatedActivity extends BaseActivity {
    /**
     * Request codes: PERMISSION_RQ goes with the storage request in initEvent, and CAMERA_RQ goes
     * to the video dialog and is matched again in onActivityResult.
     */
    private static final int PERMISSION_RQ = 23425;
    private static final int CAMERA_RQ = 3456;
    @BindView(R.id.find_beach_name)
    TextView mFindBeachName;
    @BindView(R.id.supervise_map)
    MapView supervise_map;
    @BindView(R.id.choice_problem_text)
    TextView mChoiceProblemText;
    @BindView(R.id.choice_problem)
    Button mChoiceProblem;
    @BindView(R.id.problem_description_db)
    AppCompatEditText mProblemDescriptionDb;
    @BindView(R.id.problem_description)
    AppCompatEditText mProblemDescription;
    @BindView(R.id.select_photos)
    AppCompatImageView mSelectPhotos;
    @BindView(R.id.select_video)
    AppCompatImageView mSelectVideo;

    @BindView(R.id.image_rv)
    RecyclerView mImageRv;
    @BindView(R.id.video_file)
    ImageView mVideoFile;
    @BindView(R.id.submit)
    AppCompatButton mSubmit;

    ImageAdapter mImageAdapter;
    @BindView(R.id.supervise_and_handle_problem)
    Button mSuperviseAndHandleProblem;
    private StringBuilder mStr;
    /**
     * Reply from getSuberUser in initData. It stays null until that reply arrives, and until then
     * tapping the subordinate button does nothing.
     */
    private PartUser.ResultBean mResult;

    /**
     * User id picked in the subordinate dialog, passed last to MapApi.getStartSteer on submit.
     */
    private String mToUserId;
    private String mBeachId;

    private static final int REQUEST_CODE_CHOOSE = 30;
    /**
     * Photo file paths given to mImageAdapter in initData. Every change edits this same list in
     * place and is followed by notifyDataSetChanged, so the grid shows it. The list is also the
     * source of the image parts on submit.
     */
    List<String> uris = new ArrayList<>();
    IssuePopup mIssuePopup;
    /**
     * Text of MyLocationOverlay.getMyLocation().toString(). It stays empty if that lookup throws,
     * and it is used both for photo compression and in the submit map.
     */
    private String longitude_latitude = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_the_supervision_initiated;
    }

    @Override
    protected void initEvent() {
        // The two @Subscribe handlers below only receive events between this call and the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Asks only when write-storage is not yet granted. The result is not read here; initData
        // asks again for a wider set on M and later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_RQ);
        }
        ((View) mVideoFile.getParent()).setVisibility(View.GONE);// the play entry goes with its word
        // A popup choice is written into mChoiceProblemText, the text that submit requires to be
        // non-empty.
        mIssuePopup = new IssuePopup(this);
        mIssuePopup.setSlideFromItemListener((item -> mChoiceProblemText.setText(item)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen. Other items go to the superclass, whose result is
        // returned.
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    protected void initData() {
        // Both extras come from the launching Intent. mBeachId must be set before the getSuberUser
        // call below and is sent again on submit.
        String beachName = getIntent().getStringExtra("BeachName");
        mFindBeachName.setText(beachName);
        mBeachId = getIntent().getStringExtra("beachId");
        mImageRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImageAdapter = new ImageAdapter(TheSupervisionInitiatedActivity.this, uris);
        mImageRv.setAdapter(mImageAdapter);

        // Tapping a photo posts the whole list and the tapped position as a sticky ImageUrl, so
        // PhotoDeleteViewerActivity can still read it after it starts.
        mImageAdapter.setOnItemClickListener((position, data) -> {
            ImageUrl imageUrl = new ImageUrl(uris, position);
            EventBus.getDefault().postSticky(imageUrl);
            startActivity(new Intent(TheSupervisionInitiatedActivity.this, PhotoDeleteViewerActivity.class));
        });

        // Fetches the current user's subordinates for this beach, and bindToLifecycle ends the
        // call along with the activity. A null reply leaves mResult null; an error only shows a
        // toast.
        Map<String, String> map = MapApi.getSuberUser(User.getUser().getUserId(), mBeachId);
        NETServiceManager.getAppZjmsService().getSuberUser(map).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<PartUser>() {
            @Override
            public void onNext(PartUser partUser) {
                if (partUser != null) {
                    mResult = partUser.getResult();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showLong(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });

        // On M and later the four runtime permissions are requested together. The Boolean that
        // comes back leads to no action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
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
        // Reads the location once, straight away. Any exception, including a null location making
        // toString throw, is logged and leaves longitude_latitude empty.
        try {
            MyLocationOverlay mPlacemarkOverlay = new MyLocationOverlay(this, supervise_map);
            mPlacemarkOverlay.enableMyLocation();
            longitude_latitude = mPlacemarkOverlay.getMyLocation().toString();
        } catch (Exception e) {
            WLog.e(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ImageUrlResult imageUrlResult) {
        if (imageUrlResult != null) {
            List<String> uris = imageUrlResult.getUris();
            WLog.e(imageUrlResult.toString());
            this.uris.clear();
            this.uris.addAll(uris);
            WLog.e(this.uris.toString());
            mImageAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Branch 1 copies Path from a camera result, and branch 2 copies the FilePath event's path if
     * it is not empty. Any other value only shows the row. A null or empty source leaves play
     * unchanged.
     */
    public void LookMp4(int catgory) {//显示视频入口并记录要播放的文件
        ((View) mVideoFile.getParent()).setVisibility(View.VISIBLE);
        if (catgory == 1) {
            if (Path != null)
                play = Path;
        } else {
            if (catgory == 2) {
                if (mfilePath != null) {
                    String path = mfilePath.getPath();
                    if (!TextUtils.isEmpty(path))
                        play = path;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(FilePath filePath) {
        if (filePath != null) {
            mfilePath = filePath;
            LookMp4(2);
        }
    }

    FilePath mfilePath = null;


    @OnClick({R.id.submit, R.id.select_photos, R.id.select_video, R.id.video_file, R.id.choice_problem, R.id.supervise_and_handle_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order: problem text, then a picked subordinate, then at least one
            // photo. The first failure shows a toast and returns before anything is sent.
            case R.id.submit://提交

                String trim = mChoiceProblemText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showLong("请您选择常见问题");
                    return;
                }
                String supervisorName = mSuperviseAndHandleProblem.getText().toString().trim();
                // The button still reading 请选择 means no subordinate was picked, because picking
                // one replaces that text with the user's name.
                if (TextUtils.isEmpty(supervisorName) || "请选择".equals(supervisorName)) {
                    ToastUtils.showLong("请选择督办人");
                    return;
                }
                if (null == uris || uris.size() == 0) {
                    ToastUtils.showLong("请选择照片");
                    return;

                }


                // Both descriptions are optional and are sent trimmed, even when empty.
                String otherProblemsDescribe = mProblemDescription.getText().toString().trim();

                String superviseInstructions = mProblemDescriptionDb.getText().toString().trim();
                //督办级别
                Type = "3";
                String userId = User.getUser().getUserId();


                // play may be null, meaning no video or audio part. uris is known to be non-empty
                // at this point, so getData will send the request.
                Map<String, String> startSteerMap = MapApi.getStartSteer(userId, mBeachId, longitude_latitude, trim, otherProblemsDescribe, superviseInstructions, Type, mToUserId);
                getData(startSteerMap, uris, play);
                break;
            case R.id.select_photos:

                // Below M, permissions are granted at install, so the picker opens directly.
                // Otherwise RxPermissions emits true only when all three are granted; a refusal
                // opens the Intent from PermissionsUtils.getAppDetailSettingIntent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    getImages();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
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
                                        Intent appDetailSettingIntent = PermissionsUtils.getAppDetailSettingIntent(TheSupervisionInitiatedActivity.this);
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

            case R.id.select_video://选择视频
                // CAMERA_RQ is passed here so that the recording result can be matched in
                // onActivityResult.
                DialogUtils.selectVideoOrRecording(this, CAMERA_RQ);
                break;

            case R.id.video_file://播放视频
                // Posts play as a sticky String so VideoDisplayActivity can read it after it
                // starts. With no file recorded or received, the tap does nothing.
                if (play != null) {
                    EventBus.getDefault().postSticky(play);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                }
                break;
            case R.id.choice_problem://选择督办问题

                if (!mIssuePopup.isShowing()) {

                }
                // The popup is anchored to the choice button, and its selection lands in
                // mChoiceProblemText through the listener set in initEvent.
                mIssuePopup.showPopupWindow(mChoiceProblem);
                break;
            case R.id.supervise_and_handle_problem:
                // Names are listed in the same order as mResult.getLower(). If that list has not
                // loaded yet, no dialog opens. The dialog cannot be closed by touching outside it.
                List<String> names = new ArrayList<>();
                if (mResult != null) {
                    List<PartUser.ResultBean.LowerBean> lower = mResult.getLower();
                    for (int i = 0; i < lower.size(); i++) {
                        names.add(lower.get(i).getUserName());
                    }
                    new MaterialDialog.Builder(this)
                            .title("请选择下级")
                            .items(names)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // The position indexes lower directly, which lines up because
                                    // names was filled from lower in the same order.
                                    mToUserId = lower.get(position).getUserId();
                                    mSuperviseAndHandleProblem.setText(lower.get(position).getUserName());
                                }
                            })
                            .canceledOnTouchOutside(false)
                            .show();
                }
                break;
        }
    }

    /**
     * Builds one part map: each path in list becomes an image/png part under pics. Then play's
     * extension decides whether url is added as an audio or a video part. The map is posted with
     * startSteerMap while a loading dialog is shown. A null or empty list sends nothing.
     */
    private void getData(Map<String, String> startSteerMap,
                         List<String> list, String url) {
        if (list != null && list.size() > 0) {

            List<File> listImg = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                listImg.add(file);
            }
            Map<String, RequestBody> files = new HashMap<>();
            for (int i = 0; i < listImg.size(); i++) {
                File file = listImg.get(i);

                RequestBody requestFile;

                requestFile = RequestBody.create(MediaType.parse("image/png"), file);

                // If the key is written into the part header as name="<key>", the key
                // pics";filename="a.jpg becomes name="pics";filename="a.jpg". Two files with the
                // same name share a key, so the later one replaces the earlier in the HashMap.
                files.put("pics\";filename=" + "\"" + file.getName(), requestFile);
            }


            if (play != null) {

                // The extension is the text after the last dot: "/x/clip.mp4" gives "mp4". With no
                // dot, lastIndexOf gives -1, so the whole string is used. Only mp3 and mp4 add a
                // part.
                String substring = play.substring(play.lastIndexOf(".") + 1);//mp4 ...
                WLog.e(substring);
                switch (substring) {
                    case "mp3":
                        if (url != null) {
                            File file = new File(url);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            files.put("audio\";filename=" + "\"" + file.getName(), requestFile);
                        }
                        break;
                    case "mp4":
                        if (url != null) {
                            File file = new File(url);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            files.put("video\";filename=" + "\"" + file.getName(), requestFile);
                        }
                        break;
                }
            }


            // The dialog is dismissed in both onNext and onError, so it closes however the request
            // ends.
            MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在提交数据请耐心等待...");
            NETServiceManager.getAppZjmsService().getStartSteer(startSteerMap, files)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<StartSteer>() {
                        @Override
                        public void onNext(StartSteer startSteer) {
                            materialDialog.dismiss();
                            if (startSteer != null) {
                                ToastUtils.showLong(startSteer.getInfo());
                                // Only a true status tells listeners through EventSupervisor and
                                // ends the screen. The server's info text is shown in either case.
                                if (startSteer.isStatus()) {
                                    EventBus.getDefault().post(new EventSupervisor("supervisor"));
                                    finish();
                                }
                            }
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
        }
    }

    //glide图片加载
    private void getImages() {
        // The picker allows up to 9 images, lets the camera be used inside it through the given
        // file provider authority, and returns its result under REQUEST_CODE_CHOOSE to
        // onActivityResult.
        Matisse.from(TheSupervisionInitiatedActivity.this)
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
        // Picked images are compressed together with the location text and appended, so repeated
        // picks add up instead of replacing each other.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            uris.addAll(FileCompressionUtils.setBitmapCompression(paths, longitude_latitude));
            mImageAdapter.notifyDataSetChanged();
        }

        // On success, data.getData() must be non-null. The recorded file's path and readable size
        // are shown, kept in Path, and handed to LookMp4(1). On failure, an exception carried in
        // MaterialCamera.ERROR_EXTRA is printed and shown.
        if (requestCode == CAMERA_RQ) {
            if (resultCode == RESULT_OK) {
                // A video was recorded
                File file = new File(data.getData().getPath());
                Toast.makeText(this, String.format("保存到: %s, 大小: %s", file.getAbsolutePath(), fileSize(file)), Toast.LENGTH_LONG).show();
                Path = file.getAbsolutePath();
                WLog.e(Path);
                LookMp4(1);
            } else if (data != null) {
                Exception e = (Exception) data.getSerializableExtra(MaterialCamera.ERROR_EXTRA);
                if (e != null) {
                    e.printStackTrace();
                    Toast.makeText(this, "错误: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Path holds the last recorded video, and play holds what submit sends and the play button
     * opens. Type is set just before each submit.
     */
    String Path = null;
    String play = null;
    String Type = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uris != null)
            uris = null;
        // Unregistering here pairs with the register call in initEvent, so no event reaches the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private String fileSize(File file) {
        return readableFileSize(file.length());
    }

    /**
     * The unit comes from the base-1024 logarithm: 1536 gives digitGroups 1 and 1536 / 1024 = 1.5,
     * printed as "1.5 KB". Zero or negative sizes return early, for example "0 B", since the
     * logarithm is undefined for them.
     */
    private String readableFileSize(long size) {
        if (size <= 0) return size + " B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
