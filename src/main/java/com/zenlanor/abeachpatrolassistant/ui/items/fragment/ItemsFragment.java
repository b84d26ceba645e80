/*
 * Fills a two-page ViewPager with the pending and done item lists and links a PagerSlidingTabStrip
 * to it. All the setup happens in initData; initView and initListener do nothing.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

/**
 * 事宜办理: two tabs over a ViewPager, the pending items (BacklogFragment) and the done items
 * (HaveDoneFragment).
 */
public class ItemsFragment extends BaseFragment {

    @BindView(R.id.items_f_psts)
    PagerSlidingTabStrip mItemsFPsts;
    @BindView(R.id.items_f_vp)
    ViewPager mItemsFVp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_items;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        mItemsFVp.setAdapter(new ItemsAdapter(getChildFragmentManager()));
        // The tab strip reads its titles and count from the pager's adapter.
        mItemsFPsts.setViewPager(mItemsFVp);
    }

    /**
     * Position 0 is the pending list and position 1 the done list.
     */
    public class ItemsAdapter extends FragmentPagerAdapter {

        /**
         * Read through the enclosing fragment's getString when the adapter is built, so the
         * fragment must have a context at that point. The array's length of two is the page count.
         */
        private String[] titles = {getString(R.string.items_backlog), getString(R.string.items_have_done)};

        public ItemsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, which is 2, so one of the two
            // cases below always applies.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // The position passed here is 0; the done list receives 1.
                    fragment = BacklogFragment.newInstance(position);
                    break;
                case 1:
                    fragment = HaveDoneFragment.newInstance(position);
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
