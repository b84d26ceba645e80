/*
 * Shows a patrol issue that arrives as a sticky EventBus Issue event, lets the user edit its
 * description, and submits it as a multipart request with its images and an optional audio or
 * video file. onEvent fills the views and builds the image grid. When a beach id is present,
 * onEvent also fetches the user's superiors and subordinates into mResult. The submit button opens
 * SubmitPopup. Its buttons set the shared type field, build a parameter map from the Issue and the
 * edited text, and call getData, sometimes after a dialog that picks a target user from mResult.
 * getData uploads everything and closes the activity when the server reports success.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ImageAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseRecyclerAdapter;
import com.zenlanor.abeachpatrolassistant.mode.bean.FindProblem;
import com.zenlanor.abeachpatrolassistant.mode.bean.PartUser;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.Issue;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.popup.DimensUtils;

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

import razerdp.basepopup.BasePopupWindow;

public class SubmitQuestionActivity extends BaseActivity {

    @BindView(R.id.submit_change)
    TextView submit_change;
    @BindView(R.id.submit_proble)
    TextView mSubmitProble;
    @BindView(R.id.submit_problem_description)
    TextView mSubmitProblemDescription;
    @BindView(R.id.submit_image)
    RecyclerView mSubmitImage;
    @BindView(R.id.submit_media)
    ImageView mSubmitMedia;
    @BindView(R.id.submit_title)
    RelativeLayout submit_title;
    @BindView(R.id.submit_qusetion)
    AppCompatButton submit_qusetion;
    @BindView(R.id.submit_media_ll)
    LinearLayout submit_media_ll;
    @BindView(R.id.problem_description)
    AppCompatEditText mProblemDescription;
    /**
     * Created in initData and dismissed in onDestroy.
     */
    private SubmitPopup mSubmitPopup;

    /**
     * Paths of local image files taken from the Issue. The grid adapter shows them, and getData
     * turns each one into a File for upload.
     */
    private List<String> mImageUrl;
    /**
     * Path of the optional audio or video file. Its extension decides which upload part it
     * becomes.
     */
    private String mMediaUrl;
    /**
     * Holds "1", "2" or "3", written by the popup button that was pressed, just before the
     * parameter map is built.
     */
    private String type;
    /**
     * The last Issue received. submit_change posts it again after copying in the edited text.
     */
    private Issue issue;

    /**
     * Read once when the activity is constructed, not on each submit.
     */
    String userId = User.getUser().getUserId();
    /**
     * Filled asynchronously by the getPartUser request. Until that response arrives it is null,
     * and the superior and subordinate buttons do nothing.
     */
    private PartUser.ResultBean mResult;
    private MaterialDialog builder;
    ImageAdapter mImageAdapter;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_submit_qusetion;
    }

    @Override
    protected void initEvent() {

        // Because onEvent is sticky, an Issue posted before this registration is still delivered
        // here on the main thread. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        mSubmitPopup = new SubmitPopup(this);
    }

    /**
     * Also runs again whenever an Issue is posted sticky while this activity is registered. This
     * includes the repost done by submit_change, so the views are refreshed with the current data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Issue event) {
        if (event != null) {
            issue = event;
            WLog.e(issue.toString());
            mImageUrl = event.getImageUrl();
            mMediaUrl = event.getMediaUrl();
            //接收上个界面的沙滩id
            String beachId = event.getBeachId();

            //判断是否有音视频地址
            if (event.getMediaUrl() == null) {
                // Hides the media row when the Issue carries no media path.
                submit_media_ll.setVisibility(View.GONE);
            } else {
                submit_media_ll.setVisibility(View.VISIBLE);
            }
            mSubmitProble.setText(event.getProble());
            if (TextUtils.isEmpty(event.getBeachName())) {
                // A fixed placeholder text is shown when the beach name is null or empty.
                mSubmitProblemDescription.setText("无");
            } else {
                mSubmitProblemDescription.setText(event.getBeachName());
            }


            if (mImageUrl != null) {
                // A three-column grid with a new adapter is built on every event. Without images
                // the grid keeps whatever adapter it had before.
                mSubmitImage.setLayoutManager(new GridLayoutManager(this, 3));
                mImageAdapter = new ImageAdapter(this, mImageUrl);
                mSubmitImage.setAdapter(mImageAdapter);
                //点击查看图片
                mImageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        // Passes the whole path list together with the tapped index, so
                        // PhotoViewerActivity can open on that image.
                        ImageUrlExchange imageUrlExchange = new ImageUrlExchange(mImageUrl, position);
                        WLog.e(imageUrlExchange.toString());
                        EventBus.getDefault().postSticky(imageUrlExchange);
                        Intent intent = new Intent(SubmitQuestionActivity.this, PhotoViewerActivity.class);
                        startActivity(intent);
                    }
                });
            }
            mProblemDescription.setText(event.getProble_text());

            //获取上下级
            if (beachId != null) {
                Map<String, String> map = MapApi.getPartUser(User.getUser().getUserId(), beachId);
                NETServiceManager.getAppZjmsService().getPartUser(map)
                        .compose(SchedulerTransformer.transformer())
                        .compose(bindToLifecycle())
                        .safeSubscribe(new DefaultObserver<PartUser>() {
                            @Override
                            public void onNext(PartUser partUser) {
                                if (partUser != null) {
                                    // The result is only stored. The popup reads it later when the
                                    // superior or subordinate button is pressed.
                                    mResult = partUser.getResult();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request failures are shown as the exception text. mResult then
                                // keeps its earlier value.
                                ToastUtils.showLong(e.toString());

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }

    //网络请求数据
    private void getData(Map<String, String> map, List<String> mImageUrl, String type) {
        // Images are required. With a null or empty list nothing is sent, even when media exists,
        // and the user only sees a toast.
        if (mImageUrl != null && mImageUrl.size() > 0) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < mImageUrl.size(); i++) {
                File file = new File(mImageUrl.get(i));
                files.add(file);
            }
            Map<String, RequestBody> requestMap = new HashMap<>();

            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);

                // The key closes the part name and appends a filename attribute. For /sdcard/a.png
                // the key becomes pics";filename="a.png. Two images with the same file name in
                // different folders produce the same key, so only the later one stays in the map.
                requestMap.put("pics\";filename=\"" + file.getName() + "", RequestBody.create(MediaType.parse("image/png"),
                        file));

            }

            if (mMediaUrl != null) {
                // Takes the text after the last dot, so /x/clip.mp4 gives "mp4". A path with no
                // dot gives the whole path, which matches no case.
                String substring = mMediaUrl.substring(mMediaUrl.lastIndexOf(".") + 1);
                WLog.e(substring);
                switch (substring) {

                    case "mp3":
                        // mp3 becomes an audio part and mp4 a video part, named the same way as
                        // the images. Any other extension adds no media part.
                        if (type != null) {
                            File file = new File(type);
                            requestMap.put("audio\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        }

                        break;
                    case "mp4":
                        if (type != null) {
                            File file = new File(type);
                            requestMap.put("video\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        }

                        break;
                    default:
                        break;
                }

            }


            // Dismissed when the answer arrives or the request fails.
            final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在提交数据请耐心等待...");


            NETServiceManager.getAppZjmsService().getFindProblem(map, requestMap)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<FindProblem>() {
                        @Override
                        public void onNext(FindProblem findProblem) {
                            materialDialog.dismiss();
                            // The server message is always shown. The activity finishes only when
                            // status is true, so after a rejected submit the user stays here and
                            // can retry.
                            if (findProblem != null) {
                                ToastUtils.showLong(findProblem.getInfo());
                                if (findProblem.isStatus()) {
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request only closes the progress dialog and shows no
                            // message.
                            materialDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtils.showLong("请添加上传图片");
        }


    }


    /**
     * The view binding routes all three clicks here.
     */
    @OnClick({R.id.submit_change, R.id.submit_media, R.id.submit_qusetion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_change:
                if (issue != null) {
                    //发现问题描述直接在submit界面改(可编辑)
                    String problemDescription = mProblemDescription.getText().toString().trim();

                    issue.setProble_text(problemDescription);
                    EventBus.getDefault().postSticky(issue);
                    Intent intent1 = new Intent(this, EditIssueActivity.class);
                    startActivity(intent1);
                }

                break;
            case R.id.submit_media:
                if (mMediaUrl != null) {
                    // The media path is handed over as a sticky String event for
                    // VideoDisplayActivity to pick up.
                    EventBus.getDefault().postSticky(mMediaUrl);
                    Intent intent = new Intent(this, VideoDisplayActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.submit_qusetion:

                try {
                    if (!mSubmitPopup.isShowing()) {
                    }
                    // The popup is anchored to the title bar and is shown on every press.
                    mSubmitPopup.showPopupWindow(submit_title);
                } catch (Exception e) {
                    WLog.e(e.toString());
                }


                break;


            default:
                break;
        }
    }

    /**
     * An inner class, so it reads and writes the activity's issue, type, mResult, mImageUrl and
     * mMediaUrl fields directly.
     */
    public class SubmitPopup extends BasePopupWindow implements View.OnClickListener {
        private final TextView mButton1;
        private final TextView mButton2;
        private final TextView mButton3;
        private final TextView mButton4;
        private final AppCompatButton mButton5;


        public SubmitPopup(Activity context) {

            super(context);

            // The back key does not close the popup. A touch outside it or button_5 does.
            setBackPressEnable(false);
            setDismissWhenTouchOuside(true);
            mButton1 = (TextView) findViewById(R.id.button_1);
            mButton1.setOnClickListener(this);
            mButton2 = (TextView) findViewById(R.id.button_2);
            mButton2.setOnClickListener(this);
            mButton3 = (TextView) findViewById(R.id.button_3);
            mButton3.setOnClickListener(this);
            mButton4 = (TextView) findViewById(R.id.button_4);
            mButton4.setOnClickListener(this);
            mButton5 = (AppCompatButton) findViewById(R.id.button_5);
            mButton5.setOnClickListener(this);

            // Runs once at construction, so button visibility reflects the user type at the time
            // the activity initialised its data.
            getType();


        }

        /**
         * Each of the three known type labels sets its own visibility for buttons 2 to 4: the
         * first hides button_3, the second hides button_4, and the third shows all three. An empty
         * or unmatched type leaves the layout's defaults, and button_1 and button_5 are never
         * changed.
         */
        public void getType() {
            String typeUser = User.getUser().getTypeUser();
            if (!TextUtils.isEmpty(typeUser)) {
                switch (typeUser) {
                    case "市级滩涂长":
                        mButton2.setVisibility(View.VISIBLE);
                        mButton3.setVisibility(View.GONE);
                        mButton4.setVisibility(View.VISIBLE);
                        break;
                    case "村级滩涂长":
                        mButton2.setVisibility(View.VISIBLE);
                        mButton3.setVisibility(View.VISIBLE);
                        mButton4.setVisibility(View.GONE);
                        break;
                    case "镇级滩涂长":
                        mButton2.setVisibility(View.VISIBLE);
                        mButton3.setVisibility(View.VISIBLE);
                        mButton4.setVisibility(View.VISIBLE);
                        break;
                }
            }


        }

        @Override
        protected Animation initShowAnimation() {
            // Slides in from 350dp below its resting place over 450 ms, with an overshoot tension
            // of 1.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DimensUtils.dipToPx(getContext(), 350), 0);

            translateAnimation.setDuration(450);
            translateAnimation.setInterpolator(new OvershootInterpolator(1F));
            return translateAnimation;
        }

        @Override
        protected Animation initExitAnimation() {

            // Slides out 350dp downward over the same 450 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DimensUtils.dipToPx(getContext(), 350));
            translateAnimation.setDuration(450);
            translateAnimation.setInterpolator(new OvershootInterpolator(-4F));
            return translateAnimation;
        }

        @Override
        public View getClickToDismissView() {
            return getPopupWindowView();
        }

        @Override
        public View onCreatePopupView() {
            return createPopupById(R.layout.popup_submit_top);
        }

        @Override
        public View initAnimaView() {
            // The popup_anima view is the one the show and exit animations run on.
            return findViewById(R.id.popup_anima);
        }

        @Override
        public void onClick(View v) {
            // button_2 submits with no target user (type 1). button_3 sends to a chosen superior
            // (type 2) and button_4 to a chosen subordinate (type 3). Exceptions in these branches
            // are only logged.
            switch (v.getId()) {
                case R.id.button_1:
                    ToastUtils.showLong("还未有服务公司");
                    break;
                case R.id.button_2:
                    // type is set before the map is built, so the chosen route is sent to the
                    // server.
                    type = "1";

                    try {
                        if (issue != null) {
                            String beachId = issue.getBeachId();
                            String recordId = issue.getRecordId();
                            String longitude_latitude = issue.getLongitude_latitude();
                            String proble = issue.getProble();
                            String remad = mProblemDescription.getText().toString().trim();
                            // This variant of the parameter map carries no target user id.
                            Map<String, String> map = MapApi.getFindProblem1(userId, beachId, recordId, longitude_latitude, proble, remad, type);
                            WLog.e(map.toString());
                            getData(map, mImageUrl, mMediaUrl);
                        }
                    } catch (Exception e) {
                        WLog.e(e.toString());
                    }
                    break;
                case R.id.button_3:
                    type = "2";

                    try {
                        // Names are added in the same order as higher, so a dialog index maps
                        // straight back to higher.get(which).
                        List<String> list = new ArrayList<>();
                        if (mResult != null) {
                            List<PartUser.ResultBean.HigherBean> higher = mResult.getHigher();
                            for (int i = 0; i < higher.size(); i++) {
                                list.add(higher.get(i).getUserName());
                            }
                            // With exactly one superior the report is sent at once. With zero or
                            // several, the chooser dialog opens, and with zero its list is empty.
                            if (higher.size() == 1) {

                                String beachId = issue.getBeachId();
                                String recordId = issue.getRecordId();
                                String longitude_latitude = issue.getLongitude_latitude();
                                String proble = issue.getProble();
                                String remad = mProblemDescription.getText().toString().trim();
                                String userReportId = higher.get(0).getUserId();
                                Map<String, String> map = MapApi.getFindProblem2(userId, beachId, recordId, longitude_latitude, proble, remad, type, userReportId);
                                WLog.e(map.toString());
                                getData(map, mImageUrl, mMediaUrl);

                            } else {
                                // Touching outside cannot dismiss the chooser. Picking an entry
                                // submits right away.
                                builder = new MaterialDialog.Builder(SubmitQuestionActivity.this)
                                        .title("请选择上级")
                                        .items(list)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                if (issue != null) {
                                                    String beachId = issue.getBeachId();
                                                    String recordId = issue.getRecordId();
                                                    String longitude_latitude = issue.getLongitude_latitude();
                                                    String proble = issue.getProble();
                                                    String remad = mProblemDescription.getText().toString().trim();
                                                    // which is the tapped row's index, for example 1
                                                    // selects the second entry in higher.
                                                    String userReportId = higher.get(which).getUserId();
                                                    Map<String, String> map = MapApi.getFindProblem2(userId, beachId, recordId, longitude_latitude, proble, remad, type, userReportId);
                                                    WLog.e(map.toString());
                                                    getData(map, mImageUrl, mMediaUrl);
                                                }

                                            }
                                        })
                                        .canceledOnTouchOutside(false)
                                        .show();


                            }
                        }


                    } catch (Exception e) {
                        WLog.e(e.toString());
                    }

                    break;
                case R.id.button_4:

                    // Mirrors button_3 but uses the subordinate list and getFindProblem3.
                    type = "3";
                    try {
                        List<String> list = new ArrayList<>();
                        if (mResult != null) {
                            List<PartUser.ResultBean.LowerBean> lower = mResult.getLower();
                            for (int i = 0; i < lower.size(); i++) {
                                list.add(lower.get(i).getUserName());
                            }
                            // With exactly one subordinate the report is sent at once. Otherwise
                            // the chooser lists every subordinate name.
                            if (lower.size() == 1) {
                                String beachId = issue.getBeachId();
                                String recordId = issue.getRecordId();
                                String longitude_latitude = issue.getLongitude_latitude();
                                String proble = issue.getProble();
                                String remad = mProblemDescription.getText().toString().trim();
                                String userReportId = lower.get(0).getUserId();
                                Map<String, String> map = MapApi.getFindProblem3(userId, beachId, recordId, longitude_latitude, proble, remad, type, userReportId);
                                WLog.e(map.toString());
                                getData(map, mImageUrl, mMediaUrl);
                            } else {
                                builder = new MaterialDialog.Builder(SubmitQuestionActivity.this)
                                        .title("请选择下级")
                                        .items(list)
                                        .itemsCallback(new MaterialDialog.ListCallback() {
                                            @Override
                                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                String beachId = issue.getBeachId();
                                                String recordId = issue.getRecordId();
                                                String longitude_latitude = issue.getLongitude_latitude();
                                                String proble = issue.getProble();
                                                String remad = mProblemDescription.getText().toString().trim();
                                                String userReportId = lower.get(which).getUserId();
                                                Map<String, String> map = MapApi.getFindProblem3(userId, beachId, recordId, longitude_latitude, proble, remad, type, userReportId);
                                                WLog.e(map.toString());
                                                getData(map, mImageUrl, mMediaUrl);
                                            }
                                        })
                                        .canceledOnTouchOutside(false)
                                        .show();
                            }


                        }


                    } catch (Exception e) {
                        WLog.e(e.toString());
                    }

                    break;

                case R.id.button_5:
                    // The only button that closes the popup without submitting.
                    dismiss();
                    break;
                default:
                    break;
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup keeps its window from outliving the activity. Unregistering stops
        // further Issue deliveries.
        if (mSubmitPopup != null) {
            mSubmitPopup.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

}
