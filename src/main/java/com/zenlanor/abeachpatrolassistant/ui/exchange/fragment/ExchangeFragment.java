package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

/**
 * 信息交流: the main screen's third tab, with the notices and the shared posts as two pages under a tab
 * strip.
 */
public class ExchangeFragment extends BaseFragment {

    PagerSlidingTabStrip mExchangeFPsts;
    ViewPager mExchangeFVp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected void initView() {
        mExchangeFPsts = mViewRoot.findViewById(R.id.exchange_f_psts);
        mExchangeFVp = mViewRoot.findViewById(R.id.exchange_f_vp);
    }

    @Override
    protected void initListener() {
        // The pages are children of this tab, so they go through the child fragment manager.
        mExchangeFVp.setAdapter(new ExchangeFragmentAdapter(getChildFragmentManager()));
        // The strip reads its tabs from the pager's adapter, so it is attached after setAdapter.
        mExchangeFPsts.setViewPager(mExchangeFVp);
    }

    @Override
    protected void initData() {

    }

    /**
     * Index order must match getItem: 0 is the notices and 1 the shared posts.
     */
    public class ExchangeFragmentAdapter extends FragmentPagerAdapter {

        private String[] titles = new String[]{getString(R.string.notification_announcement), getString(R.string.exchange_of_information)};

        public ExchangeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = NotificationAnnouncementFragment.newInstance(position);
                    break;
                case 1:
                    fragment = ExchangeOfInformationFragment.newInstance(position);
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
            return titles[position];
        }
    }
}
