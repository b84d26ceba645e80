/*
 * Shows the detail of one pending patrol problem and lets the user report it to a superior, hand
 * it to DisposeActivity for handling, or dispatch it to a subordinate. Loading starts when a
 * sticky NotificationBarEvent or MyDealt.ResultBean reaches one of the two subscribers. Both
 * subscribers follow the same path: request the detail, fill the views, show or hide the report
 * and dispatch buttons, then request the beach's superiors and subordinates into mResult. The
 * report and dispatch clicks rely on mResult, mProId and mUserId, so they do nothing until both
 * requests have succeeded. A successful report or dispatch posts a sticky ProblemSolvingEvent and
 * closes the screen.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.MattersDet;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.mode.bean.PartUser;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prore;
import com.zenlanor.abeachpatrolassistant.mode.bean.Prosen;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.VideoDisplayActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BacklogActivity extends BaseActivity {
    @BindView(R.id.beach_name_1)
    TextView mBeachName;
    @BindView(R.id.area_ame_1)
    TextView mAreaAme;
    @BindView(R.id.chk_user_1)
    TextView mChkUser;
    @BindView(R.id.prob_1)
    TextView mProb;
    @BindView(R.id.remark_1)
    TextView mRemark;
    @BindView(R.id.image_1)
    ImageView mImage;
    @BindView(R.id.video_1)
    LinearLayout mVideo_Ll;
    @BindView(R.id.reported)
    AppCompatButton mReported;
    @BindView(R.id.problem_handing)
    AppCompatButton mProblemHanding;
    @BindView(R.id.dispatching)
    AppCompatButton mDispatching;
    /**
     * Problem id taken from the event that triggered the load; sent with the report, dispatch and
     * handling actions, and each of them is skipped while it is null.
     */
    private String mProId;
    /**
     * Current user's id, set in initData; the report and dispatch requests send it as the acting
     * user.
     */
    private String mUserId;
    /**
     * Image URLs from the loaded detail; null until a detail response arrives, so the image click
     * listener does nothing before then.
     */
    List<String> pics;
    /**
     * Audio and video paths from the detail; the media row is shown when either is non-empty, and
     * onViewClicked opens the audio if present, else the video.
     */
    private String mAudio;
    private String mVideo;
    /**
     * mDetail is the loaded detail. mResult holds the superiors and subordinates, and is filled
     * only by a second request after the detail succeeds.
     */
    private MattersDet.ResultBean mDetail;
    private PartUser.ResultBean mResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_items_dotp;
    }

    /**
     * Registering makes EventBus deliver any stored sticky NotificationBarEvent or
     * MyDealt.ResultBean to the subscribers below, which is what starts the detail load.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        mUserId = User.getUser().getUserId();
        // The viewer always opens at index 0 with the full list; the exchange is posted as a
        // sticky event before the activity starts, so a subscriber that registers later can still
        // receive it.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pics!=null){
                    ImageUrlExchange exchange = new ImageUrlExchange(pics, 0);
                    EventBus.getDefault().postSticky(exchange);
                    startActivity(new Intent(BacklogActivity.this, PhotoViewerActivity.class));
                }
            }
        });

    }

    /**
     * Loads the problem named by a notification event; runs on the main thread, so it can show the
     * dialog and touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushIntentEvent(NotificationBarEvent resultBean) {
        if (resultBean != null) {
            mProId = resultBean.getProbId();
            // The dialog stays up until the detail request answers; each branch of onNext and
            // onError dismisses it.
            final MaterialDialog materialDialog = DialogUtils.loadDialog(BacklogActivity.this, "加载中...");
            // The request is keyed by the current user, the event's check id and its problem id.
            Map<String, String> map = MapApi.getMattersDet(User.getUser().getUserId(), resultBean.getCheckId(), mProId);
            // bindToLifecycle ties the subscription to this activity's lifecycle, so a response
            // that arrives after the screen is gone is not delivered to these callbacks.
            NETServiceManager.getAppZjmsService().getMattersDet(map).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<MattersDet>() {
                @Override
                public void onNext(MattersDet mattersDet) {
                    // Only a response with status true fills the views; any answer or error
                    // dismisses the loading dialog.
                    if (mattersDet != null && mattersDet.isStatus()) {
                        materialDialog.dismiss();
                        mDetail = mattersDet.getResult();
                        mBeachName.setText(mDetail.getBeachName());
                        mAreaAme.setText(mDetail.getAreaName());
                        mChkUser.setText(mDetail.getChkUser());
                        mProb.setText(mDetail.getProb());
                        String remark = mDetail.getRemark();
                        // A null or empty remark shows a fixed placeholder instead of a blank
                        // line.
                        if (TextUtils.isEmpty(remark)) {
                            mRemark.setText("无");
                        } else {
                            mRemark.setText(remark);
                        }
                        pics = mDetail.getPics();
                        // Only the first picture is previewed, at 480 by 300; the rest are
                        // reachable through the photo viewer.
                        if (pics.size() > 0) {
                            ImageLoader.getInstance().displayImage(BacklogActivity.this, pics.get(0), mImage, 480, 300);
                        }

                        mAudio = mDetail.getAudio();
                        mVideo = mDetail.getVideo();
                        // The row is hidden only when both are empty; for example, an empty audio
                        // and a video path of "a.mp4" still shows it.
                        if (TextUtils.isEmpty(mAudio)&&TextUtils.isEmpty(mVideo)){
                            mVideo_Ll.setVisibility(View.GONE);
                        }else{
                            mVideo_Ll.setVisibility(View.VISIBLE);
                            WLog.e(mAudio+mVideo);
                        }
                        // The server decides which actions are allowed: the report button follows
                        // isIsAear and the dispatch button follows isIsSend, while the handling
                        // button is never hidden here.
                        if (mDetail.isIsAear()){
                            mReported.setVisibility(View.VISIBLE);
                        }else{
                            mReported.setVisibility(View.GONE);
                        }
                        if (mDetail.isIsSend()){
                            mDispatching.setVisibility(View.VISIBLE);
                        }else{
                            mDispatching.setVisibility(View.GONE);
                        }
                        // Load the superiors and subordinates used by the report and dispatch dialogs
                        Map<String, String> partUser = MapApi.getPartUser(User.getUser().getUserId(), mDetail.getBeachId());
                        // This request is nested inside the detail callback because it needs the
                        // beach id from the detail; it runs only after a successful detail load.
                        NETServiceManager.getAppZjmsService().getPartUser(partUser).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<PartUser>() {
                            @Override
                            public void onNext(PartUser partUser) {
                                // A null response leaves mResult as it was, so if it was never set
                                // the report and dispatch clicks stay inert.
                                if (partUser != null) {
                                    mResult = partUser.getResult();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure here only shows a toast; the detail stays on screen
                                // but report and dispatch cannot be used.
                                ToastUtils.showLong(e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                    } else {
                        // A null response or status false leaves all views empty and only shows a
                        // toast.
                        materialDialog.dismiss();
                        ToastUtils.showLong("没有数据");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing errors dismiss the dialog and show the exception text.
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
     * Same steps as onPushIntentEvent, but started by a MyDealt.ResultBean; if both kinds of
     * sticky event are present at registration, both loads run and the response that arrives last
     * sets the shared fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MyDealt.ResultBean resultBean) {
        if (resultBean != null) {
            mProId = resultBean.getProbId();
            final MaterialDialog materialDialog = DialogUtils.loadDialog(BacklogActivity.this, "加载中...");
            Map<String, String> map = MapApi.getMattersDet(User.getUser().getUserId(), resultBean.getCheckId(), mProId);
            NETServiceManager.getAppZjmsService().getMattersDet(map).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<MattersDet>() {
                @Override
                public void onNext(MattersDet mattersDet) {
                    if (mattersDet != null && mattersDet.isStatus()) {
                        materialDialog.dismiss();
                        mDetail = mattersDet.getResult();
                        mBeachName.setText(mDetail.getBeachName());
                        mAreaAme.setText(mDetail.getAreaName());
                        mChkUser.setText(mDetail.getChkUser());
                        mProb.setText(mDetail.getProb());
                        String remark = mDetail.getRemark();
                        if (TextUtils.isEmpty(remark)) {
                            mRemark.setText("无");
                        } else {
                            mRemark.setText(remark);
                        }
                        pics = mDetail.getPics();
                        if (pics.size() > 0) {
                            ImageLoader.getInstance().displayImage(BacklogActivity.this, pics.get(0), mImage, 480, 300);
                        }

                        mAudio = mDetail.getAudio();
                        mVideo = mDetail.getVideo();
                        if (TextUtils.isEmpty(mAudio)&&TextUtils.isEmpty(mVideo)){
                            mVideo_Ll.setVisibility(View.GONE);
                        }else{
                            mVideo_Ll.setVisibility(View.VISIBLE);
                            WLog.e(mAudio+mVideo);
                        }
                        if (mDetail.isIsAear()){
                            mReported.setVisibility(View.VISIBLE);
                        }else{
                            mReported.setVisibility(View.GONE);
                        }
                        if (mDetail.isIsSend()){
                            mDispatching.setVisibility(View.VISIBLE);
                        }else{
                            mDispatching.setVisibility(View.GONE);
                        }
                        // Load the superiors and subordinates used by the report and dispatch dialogs
                        Map<String, String> partUser = MapApi.getPartUser(User.getUser().getUserId(), mDetail.getBeachId());
                        NETServiceManager.getAppZjmsService().getPartUser(partUser).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<PartUser>() {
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


                    } else {
                        materialDialog.dismiss();
                        ToastUtils.showLong("没有数据");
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
        // Unregistering stops further sticky or normal events from reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This clears every sticky event on the default bus, not only this screen's. That includes
        // the ImageUrlExchange and media path posted for the viewer screens and the
        // ProblemSolvingEvent posted just before finish(), so any subscriber must receive them
        // before this runs. It also keeps an old triggering event from reloading a later instance.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @OnClick({R.id.video_1, R.id.reported, R.id.problem_handing, R.id.dispatching})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_1:
                // Audio takes precedence over video
                if (mAudio!=null&&!TextUtils.isEmpty(mAudio)) {
                    WLog.e(mAudio);
                    EventBus.getDefault().postSticky(mAudio);
                    startActivity(new Intent(BacklogActivity.this, VideoDisplayActivity.class));
                }else if (mVideo!=null&&!TextUtils.isEmpty(mVideo)){
                    WLog.e(mVideo);
                    EventBus.getDefault().postSticky(mVideo);
                    startActivity(new Intent(BacklogActivity.this, VideoDisplayActivity.class));
                }
                break;
            case R.id.reported:
                // Names are added in list order, so the dialog's item position is also the index
                // into higher.
                final List<String> ss = new ArrayList<>();
                // Nothing happens until the detail and part-user requests have both succeeded and
                // an event supplied the problem id.
                if (mResult != null && mProId != null && mUserId != null) {
                    final List<PartUser.ResultBean.HigherBean> higher = mResult.getHigher();
                    for (int i = 0; i < higher.size(); i++) {
                        ss.add(higher.get(i).getUserName());
                    }
                    new MaterialDialog.Builder(BacklogActivity.this)
                            .title("请选择上级")
                            .items(ss)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // The request sends the acting user, the chosen superior's id
                                    // and the problem id.
                                    Map<String, String> proreMap = MapApi.getProre(mUserId, higher.get(position).getUserId(), mProId);
                                    NETServiceManager.getAppZjmsService().getProre(proreMap).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<Prore>() {
                                        @Override
                                        public void onNext(Prore prore) {
                                            // The server's info text is shown on both success and
                                            // failure; only status true closes the screen and
                                            // announces the change.
                                            ToastUtils.showLong(prore.getInfo());
                                            if (prore.isStatus()){
                                                EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
                                                finish();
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
                                    // This toast shows the chosen name as soon as the request is
                                    // started, before any answer arrives.
                                    ToastUtils.showLong(higher.get(position).getUserName());
                                }
                            })
                            .canceledOnTouchOutside(false)
                            .show();
                }
                break;

            case R.id.problem_handing:
                // The problem id is passed to DisposeActivity under the key "mProId", and this
                // screen closes at once without waiting for a result.
                if (mProId!=null) {
                    Intent intent = new Intent(BacklogActivity.this, DisposeActivity.class);
                    intent.putExtra("mProId", mProId);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.dispatching:
                // Mirrors the report case, but with subordinates from getLower and the getProsen
                // request.
                final List<String> xx = new ArrayList<>();
                if (mResult != null && mProId != null && mUserId != null) {
                    final List<PartUser.ResultBean.LowerBean> lower = mResult.getLower();
                    for (int i = 0; i < lower.size(); i++) {
                        xx.add(lower.get(i).getUserName());
                    }
                    new MaterialDialog.Builder(BacklogActivity.this)
                            .title("请选择下级")
                            .items(xx)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Position indexes lower in the order the names were added;
                                    // the request sends the acting user, the chosen subordinate
                                    // and the problem id.
                                    Map<String, String> prosenMap = MapApi.getProsen(mUserId, lower.get(position).getUserId(), mProId);
                                    NETServiceManager.getAppZjmsService().getProsen(prosenMap).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<Prosen>() {
                                        @Override
                                        public void onNext(Prosen prosen) {
                                            ToastUtils.showLong(prosen.getInfo());
                                            // As with reporting, only status true posts
                                            // ProblemSolvingEvent("yes") and finishes; otherwise
                                            // the dialog is already gone and the screen stays.
                                            if (prosen.isStatus()){
                                                EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
                                                finish();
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
                                }
                            })
                            .canceledOnTouchOutside(false)
                            .show();
                }
                break;
        }
    }
}
