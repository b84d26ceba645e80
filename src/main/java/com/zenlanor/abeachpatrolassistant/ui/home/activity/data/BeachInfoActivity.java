/*
 * Shows beach information as two swipeable pages under a tab strip. The base class takes the
 * layout from getLayoutId and calls initEvent. initEvent attaches an adapter built on the support
 * fragment manager to the ViewPager, then ties the tab strip to that pager so the tabs take their
 * labels from getPageTitle. The action bar's up arrow closes the screen.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.app.ActionBar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.ui.home.fragment.BeachInfoBillboardFragment;
import com.zenlanor.abeachpatrolassistant.ui.home.fragment.BeachInfoEssentialInfomationFragment;

/**
 * 滩涂信息
 */
public class BeachInfoActivity extends BaseActivity {


    @BindView(R.id.beach_info_pats)
    PagerSlidingTabStrip mBeachInfoPats;
    @BindView(R.id.beach_info_vp)
    ViewPager mBeachInfoVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beach_info;
    }

    @Override
    protected void initEvent() {
        // getActionBar can return null when the window has no action bar, so the up arrow is
        // enabled only when one exists.
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        BeachInfoActivityAdapter beachInfoActivityAdapter = new BeachInfoActivityAdapter(getSupportFragmentManager());

        mBeachInfoVp.setAdapter(beachInfoActivityAdapter);

        // The strip builds its tabs from the pager's adapter, so the adapter is set on the pager
        // first.
        mBeachInfoPats.setViewPager(mBeachInfoVp);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        // The home id is the action bar's up arrow and finishes this activity; any other item goes
        // to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    public class BeachInfoActivityAdapter extends FragmentPagerAdapter {

        /**
         * Titles are read from resources when the adapter is built. Their length, 2, is the page
         * count, so getItem only sees positions 0 and 1, and the two must stay in step.
         */
        private String[] titles = new String[]{getString(R.string.essential_information), getString(R.string.billboard)};

        public BeachInfoActivityAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Position 0 gives the essential information page and 1 the billboard, and the
            // position is passed to each factory. Any other position returns null, which the count
            // of two prevents.
            switch (position) {
                case 0:
                    fragment = BeachInfoEssentialInfomationFragment.newInstance(position);
                    break;
                case 1:
                    fragment = BeachInfoBillboardFragment.newInstance(position);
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
