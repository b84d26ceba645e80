/*
 * Shows the details of one handled patrol problem: the original report, its photos and media, and
 * the handling result. A sticky EventBus event carrying a problem id and check id, either a
 * NotificationBarEvent or a MyFul.ResultBean, arrives once the activity registers in initEvent.
 * Its handler asks the service for a MattersDet and fills the bound views. The loaded photo lists
 * and media strings stay in fields that the click handlers read later. Each handler posts its
 * payload as a sticky event and then starts a viewer activity. finish posts a ProblemSolvingEvent,
 * and onStop clears every sticky event on the default bus.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.MattersDet;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyFul;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.VideoDisplayActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaveDonActivity extends BaseActivity {

    /**
     * Request code handed to Matisse in getImages, so the picker's result can be told apart from
     * other activity results.
     */
    private static final int REQUEST_CODE_CHOOSE = 6413;
    /**
     * The view fields below are assigned by HaveDonActivity_ViewBinding from the layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.beach_name_2)
    TextView mBeachName;
    @BindView(R.id.area_ame_2)
    TextView mAreaAme;
    @BindView(R.id.chk_user_2)
    TextView mChkUser;
    @BindView(R.id.prob_2)
    TextView mProb;
    @BindView(R.id.remark_2)
    TextView mRemark;
    @BindView(R.id.image_2)
    ImageView mImage;
    @BindView(R.id.video_2)
    LinearLayout mVideo_Ll;
    @BindView(R.id.deal_result_2)
    TextView mDealResult;
    @BindView(R.id.deal_date_2)
    TextView mDealDate;
    @BindView(R.id.dealer_name_2)
    TextView mDealerName;
    @BindView(R.id.result_handle)
    LinearLayout result_handle;
    @BindView(R.id.processed_remark_2)
    TextView processed_remark;
    @BindView(R.id.processed_image_image)
    ImageView processed_image_image;

    /**
     * Id of the problem from the most recent detail event; it is overwritten each time an event
     * arrives.
     */
    private String mProId;
    private MattersDet.ResultBean mDetail;
    /**
     * Audio and video strings from the last response, read by onViewClicked to pick what to play.
     */
    private String mAudio;
    private String mVideo;
    private String mUserId;
    ImageUrlExchange imageUrlExchange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_items_dotp_backlog;
    }

    @Override
    protected void initEvent() {
        // Because both subscribers are sticky, an event posted before this call is delivered as
        // soon as registration happens; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        mUserId = User.getUser().getUserId();
        // Opens the full original photo list starting at index 0; pics stays null until a detail
        // response has arrived, so earlier taps do nothing.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pics != null) {
                    imageUrlExchange = new ImageUrlExchange(pics, 0);
                    Logger.e(pics.toString());
                    // Posted sticky so the payload is still held by the bus when
                    // PhotoViewerActivity starts and subscribes.
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(HaveDonActivity.this, PhotoViewerActivity.class));
                }
            }
        });

        // Same flow for the handling photos; a non-null but empty dealPics still opens the viewer,
        // with an empty list.
        processed_image_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealPics!=null){
                    imageUrlExchange = new ImageUrlExchange(dealPics, 0);
                    Logger.e(dealPics.toString());
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(HaveDonActivity.this, PhotoViewerActivity.class));
                }
            }
        });
    }
    /**
     * Filled in onNext and read by the two image click listeners, which is why they are fields
     * rather than locals.
     */
    List<String> pics;
    List<String> dealPics;
    /**
     * MAIN thread mode lets the loading dialog be created directly inside the handler.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushIntentEvent(NotificationBarEvent resultBean) {
        if (resultBean != null) {
            mProId = resultBean.getProbId();
            // The loading dialog is closed on any answer or error below.
            final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "加载中...");
            // The request parameters combine the logged-in user's id with the event's check id and
            // problem id.
            Map<String, String> map = MapApi.getMattersDet(User.getUser().getUserId(), resultBean.getCheckId(), mProId);
            NETServiceManager.getAppZjmsService().getMattersDet(map)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<MattersDet>() {
                        @Override
                        public void onNext(MattersDet mattersDet) {
                            materialDialog.dismiss();
                            // A null body only dismisses the dialog, while a body whose status is
                            // false shows a toast and leaves the views unchanged.
                            if (mattersDet != null) {
                                if (mattersDet.isStatus()) {
                                    mDetail = mattersDet.getResult();
                                    mBeachName.setText(mDetail.getBeachName());
                                    mAreaAme.setText(mDetail.getAreaName());
                                    mChkUser.setText(mDetail.getChkUser());
                                    mProb.setText(mDetail.getProb());
                                    // TextUtils.isEmpty treats null and "" alike, so both show the
                                    // fixed placeholder text.
                                    if (!TextUtils.isEmpty(mDetail.getRemark())) {
                                        mRemark.setText(mDetail.getRemark());
                                        WLog.e(mDetail.getRemark());
                                    } else {
                                        mRemark.setText("无");
                                    }
                                    // Only the first original photo is previewed, at 480 by 300,
                                    // while the whole list is kept for the viewer.
                                    pics = mDetail.getPics();
                                    if (pics.size() > 0) {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, pics.get(0), mImage, 480, 300);
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealResult())) {
                                        mDealResult.setText(mDetail.getDealResult());
                                    } else {
                                        mDealResult.setText("无");
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealDate())) {
                                        mDealDate.setText(mDetail.getDealDate());
                                    } else {
                                        mDealDate.setText("无");
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealerName())) {
                                        mDealerName.setText(mDetail.getDealerName());
                                    } else {
                                        mDealerName.setText("无");
                                    }
                                    mAudio = mDetail.getAudio();
                                    mVideo = mDetail.getVideo();
                                    // The media row appears when either string is non-empty; for
                                    // example, audio "" with video "a.mp4" still shows it.
                                    if (!TextUtils.isEmpty(mAudio) || !TextUtils.isEmpty(mVideo)) {
                                        mVideo_Ll.setVisibility(View.VISIBLE);
                                        WLog.e(mAudio + mVideo);
                                    } else {
                                        mVideo_Ll.setVisibility(View.GONE);
                                    }
                                    dealPics = mDetail.getDealPics();
                                    // With no handling photos, the default drawable fills the
                                    // preview instead of leaving an old image in place.
                                    if (dealPics.size() > 0) {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, dealPics.get(0), processed_image_image);
                                    } else {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, R.drawable.defaultphoto, processed_image_image);
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealRemark())) {
                                        processed_remark.setText(mDetail.getDealRemark());
                                    } else {
                                        processed_remark.setText("无");
                                    }
                                } else {
                                    ToastUtils.showLong("没有数据");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dismissing here as well keeps the dialog from staying open when the
                            // request fails.
                            materialDialog.dismiss();
                            ToastUtils.showLong(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Same request and view filling as onPushIntentEvent, but triggered by a MyFul.ResultBean
     * event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MyFul.ResultBean resultBean) {
        if (resultBean != null) {
            mProId = resultBean.getProbId();
            final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "加载中...");
            Map<String, String> map = MapApi.getMattersDet(User.getUser().getUserId(), resultBean.getCheckId(), mProId);
            NETServiceManager.getAppZjmsService().getMattersDet(map)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<MattersDet>() {
                        @Override
                        public void onNext(MattersDet mattersDet) {
                            materialDialog.dismiss();
                            if (mattersDet != null) {
                                if (mattersDet.isStatus()) {
                                    mDetail = mattersDet.getResult();
                                    mBeachName.setText(mDetail.getBeachName());
                                    mAreaAme.setText(mDetail.getAreaName());
                                    mChkUser.setText(mDetail.getChkUser());
                                    mProb.setText(mDetail.getProb());
                                    if (!TextUtils.isEmpty(mDetail.getRemark())) {
                                        mRemark.setText(mDetail.getRemark());
                                        WLog.e(mDetail.getRemark());
                                    } else {
                                        mRemark.setText("无");
                                    }
                                    pics = mDetail.getPics();
                                    if (pics.size() > 0) {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, pics.get(0), mImage,480,300);
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealResult())) {
                                        mDealResult.setText(mDetail.getDealResult());
                                    } else {
                                        mDealResult.setText("无");
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealDate())) {
                                        mDealDate.setText(mDetail.getDealDate());
                                    } else {
                                        mDealDate.setText("无");
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealerName())) {
                                        mDealerName.setText(mDetail.getDealerName());
                                    } else {
                                        mDealerName.setText("无");
                                    }
                                    // These three calls replace the values chosen just above with
                                    // the raw ones, so on this path a null or empty value leaves
                                    // the field blank.
                                    mDealResult.setText(mDetail.getDealResult());
                                    mDealDate.setText(mDetail.getDealDate());
                                    mDealerName.setText(mDetail.getDealerName());
                                    mAudio = mDetail.getAudio();
                                    mVideo = mDetail.getVideo();
                                    if (!TextUtils.isEmpty(mAudio) || !TextUtils.isEmpty(mVideo)) {
                                        mVideo_Ll.setVisibility(View.VISIBLE);
                                        WLog.e(mAudio + mVideo);
                                    } else {
                                        mVideo_Ll.setVisibility(View.GONE);
                                    }
                                    dealPics = mDetail.getDealPics();
                                    if (dealPics.size() > 0) {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, dealPics.get(0), processed_image_image);
                                    } else {
                                        ImageLoader.getInstance().displayImage(HaveDonActivity.this, R.drawable.defaultphoto, processed_image_image);
                                    }
                                    if (!TextUtils.isEmpty(mDetail.getDealRemark())) {
                                        processed_remark.setText(mDetail.getDealRemark());
                                    } else {
                                        processed_remark.setText("无");
                                    }
                                } else {
                                    ToastUtils.showLong("没有数据");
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This clears sticky events of every type on the default bus, not only those posted here,
        // so the detail event is not delivered again to the next registrant.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Configures Matisse for up to 9 images with camera capture through the file provider
     * authority, a GIF size filter, portrait orientation and Glide loading; the result comes back
     * under REQUEST_CODE_CHOOSE.
     */
    private void getImages() {
        Matisse.from(this)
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
    public void finish() {
        super.finish();
        // Any close that goes through finish, including the default back press, posts a sticky
        // ProblemSolvingEvent carrying "yes" for the next subscriber.
        EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
    }

    @OnClick(R.id.video_2)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_2:
                // Audio takes precedence over video when both are present
                if (mAudio != null && !TextUtils.isEmpty(mAudio)) {
                    WLog.e(mAudio);
                    EventBus.getDefault().postSticky(mAudio);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                } else if (mVideo != null && !TextUtils.isEmpty(mVideo)) {
                    WLog.e(mVideo);
                    EventBus.getDefault().postSticky(mVideo);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                }
            default:
                break;
        }
    }
}
