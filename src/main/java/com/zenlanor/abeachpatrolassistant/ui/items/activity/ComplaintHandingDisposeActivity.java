/*
 * Detail screen for a complaint that has already been handled, showing its original photos and the
 * handling photos. Views are bound in onCreate, and the activity registers with EventBus in
 * initEvent and unregisters in onDestroy; its only subscriber is empty. Tapping either image opens
 * the read-only photo viewer with the matching list. The list is handed over as a sticky
 * ImageUrlExchange starting at index 0, and only when it is non-null. The class also holds a
 * picker setup with the same options as the handling screen.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.PhotoViewerActivity;
import com.zenlanor.abeachpatrolassistant.utils.GifSizeFilter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已处理投诉的详情界面
 */

public class ComplaintHandingDisposeActivity extends BaseActivity {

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
    @BindView(R.id.processed_image_image)
    ImageView mProcessedImageImage;
    @BindView(R.id.processed_remark_2)
    TextView mProcessedRemark2;
    @BindView(R.id.treatment_state)
    TextView treatment_state;
    @BindView(R.id.conductor)
    TextView conductor;
    /**
     * Original complaint photos, shown from image_1.
     */
    private List<String> mTipPics;
    /**
     * Photos taken while handling the complaint, shown from processed_image_image.
     */
    private List<String> mDealPics;
    /**
     * Request code used by the picker call below.
     */
    private static final int REQUEST_CODE_CHOOSE = 65464454;
    private String mProId;//问题Id
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_handing_dispose;
    }

    @Override
    protected void initEvent() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MyDealt.ResultBean resultBean) {
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 选择获取图片
     */
    private void getImages() {
        // Same picker configuration as in ComplaintHandingActivity: images only, camera through
        // the file provider, up to nine picks, portrait only.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view in place, so it follows super.onCreate; a missing
        // required view throws here.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_1, R.id.processed_image_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_1:
                if (mTipPics != null) {
                    ImageUrlExchange imageUrlExchange = new ImageUrlExchange(mTipPics, 0);
                    // Posted sticky before startActivity so the viewer finds it when it registers.
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }
                break;
            case R.id.processed_image_image:
                // Same flow as the branch above, using the handling photos; both branches start
                // from the first image.
                if (mDealPics != null) {
                    ImageUrlExchange imageUrlExchange = new ImageUrlExchange(mDealPics, 0);
                    EventBus.getDefault().postSticky(imageUrlExchange);
                    startActivity(new Intent(this, PhotoViewerActivity.class));
                }
                break;
        }
    }
}
