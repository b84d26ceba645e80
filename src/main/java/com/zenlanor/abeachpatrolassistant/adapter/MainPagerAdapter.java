/*
 * Supplies the home screen pager with fragments from a list the caller builds; the pager asks for
 * the count, then for the fragment at each position.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

import java.util.List;

/**
 * 首页的四个页面
 */

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so it must not change size while the pager uses it.
     */
    private final List<BaseFragment> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
