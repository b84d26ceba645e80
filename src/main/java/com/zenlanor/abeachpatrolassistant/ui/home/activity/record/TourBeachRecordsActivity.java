/*
 * Shows patrol records as a two-page tab screen. initData builds a TourBeachRecordsAdapter on the
 * activity's fragment manager, puts it on the pager, and then links the tab strip, which takes its
 * labels from getPageTitle. The title array sets the page count, so getItem's cases and the titles
 * must keep the same length and order.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.ui.home.fragment.TourBeachAllFragment;
import com.zenlanor.abeachpatrolassistant.ui.home.fragment.TourBeachMyFragment;

/**
 * [巡滩记录] Two tabs over a ViewPager: the user's own patrol records and all patrol records.
 */
public class TourBeachRecordsActivity extends BaseActivity {

    @BindView(R.id.tour_beach_tabs)
    PagerSlidingTabStrip mTourBeachTabs;
    @BindView(R.id.tour_beach_pager)
    ViewPager mTourBeachPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tour_beach_records;
    }

    /**
     * Nothing to wire here, because the pager and tabs are set up in initData.
     */
    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        mTourBeachPager.setAdapter(new TourBeachRecordsAdapter(getSupportFragmentManager()));
        // The tab strip reads its titles from the pager's adapter, so the adapter is set first.
        mTourBeachTabs.setViewPager(mTourBeachPager);
    }

    /**
     * Position 0 is the user's own records, position 1 all records.
     */
    public class TourBeachRecordsAdapter extends FragmentPagerAdapter {

        /**
         * Resolved with getString when the adapter is created; its length of two is the page count
         * returned by getCount.
         */
        private String[] titles = {getString(R.string.personal_data), getString(R.string.all)};

        public TourBeachRecordsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when it has no fragment for the page yet, and
         * reuses the one held by the fragment manager after that.
         */
        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount keeps the pager within those two.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = TourBeachMyFragment.newInstance(position);
                    break;
                case 1:
                    fragment = TourBeachAllFragment.newInstance(position);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by the tab strip to label each tab.
            return titles[position];
        }
    }
}
