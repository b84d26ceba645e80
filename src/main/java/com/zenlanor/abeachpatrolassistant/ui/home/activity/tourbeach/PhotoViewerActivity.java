/*
 * Shows the pictures of the sticky ImageUrlExchange event full screen in a pager, starting at the
 * event's position. The event is read here but not removed.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.v4.view.ViewPager;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.ui.exchange.ImageUrlExchange;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 查看图片: the pictures of the sticky ImageUrlExchange, full screen, from its index
 */

public class PhotoViewerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        ImageUrlExchange imageUrl = EventBus.getDefault().getStickyEvent(ImageUrlExchange.class);
        // Without the event, the pager gets no adapter and stays empty.
        if (imageUrl != null) {
            ViewPager viewPager = findViewById(R.id.photo_viewer_vp);
            viewPager.setAdapter(new PhotoPagerAdapter(imageUrl.getUrls()));
            // This is set after the adapter, so the pager already has pages to move to.
            viewPager.setCurrentItem(imageUrl.getPosition());
        }
    }
}
