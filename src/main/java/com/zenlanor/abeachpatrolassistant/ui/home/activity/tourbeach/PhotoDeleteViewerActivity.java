/*
 * Shows the pictures of the sticky ImageUrl event in a swipeable pager, starting at the event's
 * position, and removes the shown picture each time the delete button is tapped. mUrls is the same
 * list that PhotoPagerAdapter reads, so calling notifyDataSetChanged makes the pager follow each
 * removal. Once the list is empty, the screen closes.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrl;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ImageUrlResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 查看并删除图片: the pictures of the sticky ImageUrl; each deletion is posted back as an
 * ImageUrlResult holding a new list.
 */

public class PhotoDeleteViewerActivity extends BaseActivity {

    /**
     * This is the list instance the adapter reads. It is filled only in initData, which needs
     * mViewPager already looked up by initEvent.
     */
    private final List<String> mUrls = new ArrayList<>();
    private ViewPager mViewPager;
    private PhotoPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_delete_viewer;
    }

    @Override
    protected void initEvent() {
        mViewPager = findViewById(R.id.photo_delete_vp);
        findViewById(R.id.photo_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list the tap does nothing; otherwise remove(getCurrentItem()) would
                // be called with index 0 on an empty list.
                if (mUrls.isEmpty()) {
                    return;
                }
                // Example: with three pictures and page 1 shown, the middle picture is removed and
                // two remain. The adapter's POSITION_NONE then makes the pager rebuild its pages.
                mUrls.remove(mViewPager.getCurrentItem());
                mAdapter.notifyDataSetChanged();
                // A copy is posted, so receivers keep the list as it was at this deletion and are
                // not affected by later removals.
                EventBus.getDefault().post(new ImageUrlResult(new ArrayList<>(mUrls)));
                if (mUrls.isEmpty()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        ImageUrl imageUrl = EventBus.getDefault().getStickyEvent(ImageUrl.class);
        if (imageUrl != null) {
            mUrls.addAll(imageUrl.getUris());
        }
        mAdapter = new PhotoPagerAdapter(mUrls);
        mViewPager.setAdapter(mAdapter);
        if (imageUrl != null) {
            mViewPager.setCurrentItem(imageUrl.getPosition());
        }
    }
}
