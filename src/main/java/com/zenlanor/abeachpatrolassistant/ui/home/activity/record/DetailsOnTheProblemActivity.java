/*
 * Shows the full record of one reported beach problem and lets the user open its photos or its
 * audio or video. initEvent reads the problem ID and record ID from the launching Intent. initData
 * sends both IDs, with the current user's ID, in one detail request and fills the text views and
 * first thumbnails from the reply. The reply also fills the picture lists and media strings held
 * in fields. onViewClicked later reads those fields to hand a sticky EventBus payload to a viewer
 * activity, so taps do nothing or little until the reply has arrived.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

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
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.ProDetail;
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

public class DetailsOnTheProblemActivity extends BaseActivity {

    @BindView(R.id.problem_beach_name)
    TextView mProblemBeachName;
    @BindView(R.id.problem_area_name)
    TextView mProblemAreaName;
    @BindView(R.id.problem_user_name)
    TextView mProblemUserName;
    @BindView(R.id.problem_issue)
    TextView mProblemIssue;
    @BindView(R.id.problem_describe)
    TextView mProblemDescribe;
    @BindView(R.id.problem_image)
    ImageView mProblemImage;
    @BindView(R.id.problem_video)
    LinearLayout mProblemVideo;
    @BindView(R.id.problem_result)
    TextView mProblemResult;
    @BindView(R.id.problem_time)
    TextView mProblemTime;
    @BindView(R.id.processed_image_image)
    ImageView processed_image_image;

    /**
     * 要显示异常数据的ID
     */
    private String mProId ;
    /**
     * Set from the "recordId" Intent extra. It is sent together with mProId in the detail request.
     */
    private String recordId ;
    /**
     * Audio and video sources from the reply. Both stay null until a successful reply sets them,
     * and onViewClicked tries the audio before the video.
     */
    private String mAudio;
    private String mVideo;
    /**
     * Problem pictures from the reply. A null list makes the thumbnail tap do nothing, while an
     * empty list is still posted to the viewer.
     */
    private List<String> mPics;
    /**
     * Pictures taken after the problem was handled. They are used the same way as mPics, but for
     * the processed thumbnail.
     */
    private List<String> urls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_on_the_problem;
    }
    @BindView(R.id.processed_remark_2)
    TextView processed_remark_2;

    /**
     * Must run before initData, because the request built there sends mProId and recordId; a
     * missing extra simply leaves the field null.
     */
    @Override
    protected void initEvent() {
        mProId = getIntent().getStringExtra("ProId");
        recordId = getIntent().getStringExtra("recordId");
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            // The Up arrow closes this screen and returns true so the event counts as handled;
            // other items go to the superclass.
            case android.R.id.home:
                /*返回图标的事件*/
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void initData() {
        // Hidden first so no media entry can be tapped before the reply shows that an audio or
        // video source exists.
        mProblemVideo.setVisibility(View.GONE);

        MaterialDialog dialog = DialogUtils.loadDialog(this, "加载中...");
        // Builds the request parameters from the user ID, the record ID and the problem ID, passed
        // in that order.
        Map<String, String> params = MapApi.getProDetail(User.getUser().getUserId(), recordId, mProId);
        // The bindToLifecycle step ties the subscription to this activity's lifecycle, so a reply
        // that arrives after the screen closes is not delivered into dead views.
        NETServiceManager.getAppZjmsService().getProDetail(params)
                .compose(SchedulerTransformer.<ProDetail>transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<ProDetail>() {
                    @Override
                    public void onNext(ProDetail value) {
                        // A null reply, or one whose status is false, leaves every view at its
                        // layout default, but the dialog is still dismissed below.
                        if (value != null && value.isStatus()) {
                            ProDetail.ResultBean result = value.getResult();
                            if (result != null) {
                                mProblemBeachName.setText(result.getBeachName());
                                mProblemAreaName.setText(result.getAreaName());
                                mProblemUserName.setText(result.getChkUser());
                                mProblemIssue.setText(result.getProb());
                                mProblemDescribe.setText(result.getRemark());
                                mPics = result.getProbPics();
                                // Only the first problem picture is loaded as the thumbnail, using
                                // the extra 480 and 320 arguments. The tap handler passes the
                                // whole list to the viewer.
                                if(mPics != null && mPics.size()>0){
                                    ImageLoader.getInstance().displayImage(DetailsOnTheProblemActivity.this,mPics.get(0),mProblemImage,480,320);
                                }
                                mAudio = result.getAudio();
                                mVideo = result.getVideo();
                                // The media entry shows if either source is non-empty. For
                                // example, audio "" with a non-empty video still makes it visible.
                                if (TextUtils.isEmpty(mAudio) && TextUtils.isEmpty(mVideo)) {
                                    mProblemVideo.setVisibility(View.GONE);
                                } else {
                                    mProblemVideo.setVisibility(View.VISIBLE);
                                    WLog.e(mAudio+""+mVideo);
                                }
                                mProblemResult.setText(result.getDealResult());
                                mProblemTime.setText(result.getCheckDate());
                                // An empty or null handling remark shows the placeholder "暂无"
                                // instead of a blank line.
                                if (TextUtils.isEmpty(result.getDealRemark())) {
                                    processed_remark_2.setText("暂无");
                                }else {
                                    processed_remark_2.setText(result.getDealRemark());
                                }

                                urls = result.getDealPics();
                                if(urls != null && urls.size()>0){
                                    ImageLoader.getInstance().displayImage(DetailsOnTheProblemActivity.this,urls.get(0),processed_image_image);
                                }
                            }
                        }
                        // Dismissed here, outside the status checks, so the loading dialog closes
                        // on every delivered reply; onError closes it on failure.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Each branch posts a sticky event before starting the viewer, so the new activity can still
     * receive the payload after it registers.
     */
    @OnClick({R.id.problem_image, R.id.problem_video, R.id.processed_image_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.problem_image:
                //跳转到图片查看
                if (mPics != null) {
                    // The 0 is the start index, so the viewer opens on the first picture.
                    ImageUrlExchange exchange = new ImageUrlExchange(mPics, 0);
                    EventBus.getDefault().postSticky(exchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }
                break;
            case R.id.problem_video:
                //跳转到视频查看
                if (mAudio != null && !TextUtils.isEmpty(mAudio)) {
                    WLog.e(mAudio);
                    // Audio wins when both sources are set. The video is posted only when the
                    // audio is null or empty.
                    EventBus.getDefault().postSticky(mAudio);
                    startActivity(new Intent(this, VideoDisplayActivity.class));
                } else {
                    if (mVideo != null && !TextUtils.isEmpty(mVideo)) {
                        WLog.e(mAudio);
                        EventBus.getDefault().postSticky(mVideo);
                        startActivity(new Intent(this, VideoDisplayActivity.class));
                    }
                }
                break;
            case R.id.processed_image_image:
                if (urls != null) {
                    ImageUrlExchange exchange = new ImageUrlExchange(urls, 0);
                    EventBus.getDefault().postSticky(exchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }
                break;
        }
    }
}
