/*
 * Shows one published billboard notice that arrives as a sticky ViewBullBoard.ResultBean event,
 * the one CollectionDataActivity posts when a row is tapped. It displays the first image, the
 * address and the publish date, and the location icon opens BillboardLocationActivity with the
 * notice's coordinate string.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBullBoard;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicNoticeDetailsActivity extends BaseActivity {


    @BindView(R.id.botice_image)
    ImageView mBoticeImage;
    @BindView(R.id.botice_address)
    TextView mBoticeAddress;
    @BindView(R.id.botice_updata_time)
    TextView mBoticeUpdataTime;
    @BindView(R.id.botice_location)
    ImageView botice_location;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_botice_details;
    }

    @Override
    protected void initEvent() {
        // The subscriber is sticky, so the most recently posted ResultBean is delivered during
        // this call. Reopening the screen shows the latest posted notice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultEvent(ViewBullBoard.ResultBean resultBean) {

        if (resultBean != null) {
            List<String> urls = resultBean.getUrls();
            // Only the first url is displayed. With no urls, the image view keeps its layout
            // default.
            if (urls.size() > 0) {
                ImageLoader.getInstance().displayImage(this, urls.get(0), mBoticeImage);
            }
            mBoticeAddress.setText(resultBean.getAddress());
            mBoticeUpdataTime.setText(resultBean.getPubdate());
            // lnglat is final so the click listener can pass it on unchanged as the "location"
            // extra.
            final String lnglat = resultBean.getLnglat();
            WLog.e(lnglat);
            // The listener is set only after a non-null record arrives. Before that, tapping the
            // icon does nothing.
            botice_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PublicNoticeDetailsActivity.this, BillboardLocationActivity.class);
                    intent.putExtra("location",lnglat);
                    startActivity(intent);
                }
            });
        }
    }
}
