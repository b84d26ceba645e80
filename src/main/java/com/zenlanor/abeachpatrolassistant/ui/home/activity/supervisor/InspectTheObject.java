/*
 * Shows the details of one supervision check, chosen by the "checkId" intent extra, and lets the
 * user open its picture or its audio or video. initData shows a loading dialog and requests the
 * detail for the current user and check id. On success it fills the text views, shows the first
 * picture and hides the media row when there is neither audio nor video. mPics, mAudio and mVideo
 * keep the response between loading and a click. onViewClicked hands these to PhotoViewerActivity
 * or VideoDisplayActivity as a sticky EventBus event rather than an intent extra.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.app.ActionBar;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.zenlanor.abeachpatrolassistant.mode.bean.SteerDetail;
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InspectTheObject extends BaseActivity {

    /**
     * Audio value from the last successful response; it is null until then, and it takes priority
     * over video when the media row is clicked.
     */
    private String mAudio;
    private String mVideo;
    @BindView(R.id.supervisor_administrative_region)
    TextView mSupervisorAdministrativeRegion;
    @BindView(R.id.supervisor_condition)
    TextView mSupervisorCondition;
    @BindView(R.id.problem_issue)
    TextView mProblemIssue;
    @BindView(R.id.problem_describe)
    TextView mProblemDescribe;
    @BindView(R.id.problem_image)
    ImageView mProblemImage;
    @BindView(R.id.voice_video)
    TextView mVoiceVideo;
    @BindView(R.id.problem_video)
    LinearLayout mProblemVideo;
    @BindView(R.id.supervisor_explain)
    TextView mSupervisorExplain;
    @BindView(R.id.supervise_person)
    TextView mSupervisePerson;
    @BindView(R.id.supervise_time)
    TextView mSuperviseTime;
    /**
     * Picture list from the response; it stays null until a successful load, and the image click
     * checks for that.
     */
    private List<String> mPics;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_the_object;
    }

    @Override
    protected void initEvent() {

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // A missing extra gives null here, and that null goes into the request map unchanged.
        String checkId = intent.getStringExtra("checkId");
        // The dialog is dismissed in both onNext and onError, so it closes on a response or on a
        // failure.
        final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在加载数据...");
        String userId = User.getUser().getUserId();
        Map<String, String> map = MapApi.getSteerDetail(userId, checkId);
        NETServiceManager.getAppZjmsService().getSteerDetail(map)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<SteerDetail>() {
                    @Override
                    public void onNext(SteerDetail steerDetail) {
                        // A null body or a false status skips every view update but still reaches
                        // the dismiss below.
                        if (steerDetail != null && steerDetail.isStatus()) {
                            final SteerDetail.ResultBean result = steerDetail.getResult();

                            mSupervisorAdministrativeRegion.setText(result.getAreaName());
                            mSupervisorCondition.setText(result.getDealResult());

                            mProblemIssue.setText(result.getProb());
                            mProblemDescribe.setText(result.getRemark());

                            mPics = result.getPics();
                            // Only the first picture is shown inline; the whole list goes to the
                            // viewer on click.
                            if (mPics.size() > 0) {
                                ImageLoader.getInstance().displayImage(InspectTheObject.this,mPics.get(0),mProblemImage);
                            }
                            mAudio = result.getAudio();
                            mVideo = result.getVideo();
                            // The row is hidden only when both values are empty. If either one is
                            // set, for example empty audio but a video value, the row stays
                            // visible and clickable.
                            if (TextUtils.isEmpty(mAudio) && TextUtils.isEmpty(mVideo)) {
                                mProblemVideo.setVisibility(View.GONE);
                            } else {
                                mProblemVideo.setVisibility(View.VISIBLE);
                                WLog.e(mAudio + mVideo);
                            }

                            mSupervisorExplain.setText(result.getExplainRemark());
                            mSupervisePerson.setText(result.getCreateUser());
                            mSuperviseTime.setText(result.getCheckDate());
                        }
                        // Placed after the status check so the dialog also closes when the status
                        // is false.
                        materialDialog.dismiss();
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


    @OnClick({R.id.problem_image, R.id.problem_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.problem_image:
                // Before a successful load mPics is null, and the click does nothing.
                if (mPics != null) {
                    ImageUrlExchange imageUrlExchange = new ImageUrlExchange(mPics,0);
                    // A sticky post stays held by EventBus after it is posted, so the viewer
                    // started next can receive it even though it subscribes later.
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }

                break;
            case R.id.problem_video:
                // Audio is checked first, so when both audio and video are set, only the audio is
                // posted.
                if (mAudio != null && !TextUtils.isEmpty(mAudio)) {
                    WLog.e(mAudio);
                    EventBus.getDefault().postSticky(mAudio);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                } else if (mVideo != null && !TextUtils.isEmpty(mVideo)) {
                    WLog.e(mVideo);
                    EventBus.getDefault().postSticky(mVideo);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                }
                break;
        }
    }
}
