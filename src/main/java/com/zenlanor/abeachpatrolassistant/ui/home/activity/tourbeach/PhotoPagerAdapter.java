/*
 * Builds one full-screen ImageView for each entry of a caller-owned list of picture paths or URLs,
 * loading each entry through ImageLoader. The list is kept by reference, so the page count and the
 * pages follow changes the caller makes to it.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

/**
 * @Description: 全屏图片, one page per picture path or URL
 */

public class PhotoPagerAdapter extends PagerAdapter {

    private final List<String> mUrls;

    public PhotoPagerAdapter(List<String> urls) {
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object of each page is its ImageView itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(container.getContext(), mUrls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a removed
        // entry does not leave a stale image behind.
        return POSITION_NONE;
    }
}
