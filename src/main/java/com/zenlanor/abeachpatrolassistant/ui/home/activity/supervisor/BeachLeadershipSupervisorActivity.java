/*
 * Shows a two-tab pager of supervision records, a back button and a sponsor button whose
 * visibility depends on the logged-in user's type. getLayoutId supplies the layout, initEvent sets
 * the sponsor button's visibility, and initData attaches the inner adapter to the ViewPager and
 * then links the tab strip to it. The adapter builds a personal fragment for tab 0 and an
 * all-records fragment for tab 1, with titles taken from string resources. Clicks on the back and
 * sponsor views arrive in onViewClicked, which either finishes or opens the beach chooser.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;

public class BeachLeadershipSupervisorActivity extends BaseActivity {


    @BindView(R.id.supervisor_pats)
    PagerSlidingTabStrip mSupervisorPats;
    @BindView(R.id.supervisor_vp)
    ViewPager mSupervisorVp;
    @BindView(R.id.supervisor_get_back)
    ImageView mSupervisorGetBack;
    @BindView(R.id.supervisor_sponsor)
    TextView mSupervisorSponsor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beach_leadership_supervisor;
    }

    @Override
    protected void initEvent() {
        // A String switch compares with equals, so only the three exact values below change
        // visibility; any other type leaves the button as the layout declared it.
        String typeUser = User.getUser().getTypeUser();
        switch (typeUser) {
            // The first listed type hides the sponsor button, so that user cannot reach
            // ChooseBeachesActivity from here; the other two types show it.
            case "村级滩涂长":
                mSupervisorSponsor.setVisibility(View.GONE);
                break;
            case "镇级滩涂长":
                mSupervisorSponsor.setVisibility(View.VISIBLE);
                break;
            case "市级滩涂长":
                mSupervisorSponsor.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    protected void initData() {
        // The adapter is set before the tab strip is linked, because setViewPager reads the
        // pager's adapter to build one tab per page.
        mSupervisorVp.setAdapter(new BeachLeadershipSupervisorAdapter(getSupportFragmentManager()));
        mSupervisorPats.setViewPager(mSupervisorVp);
    }


    /**
     * getCount and getPageTitle both read titles, so getItem must return a fragment for every
     * index below titles.length.
     */
    public class BeachLeadershipSupervisorAdapter extends FragmentPagerAdapter {

        private String[] titles = {getString(R.string.personal_data), getString(R.string.all)};

        public BeachLeadershipSupervisorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page passes its own index to newInstance; for example, position 1 gives
            // SupervisorAllFragment.newInstance(1).
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = SupervisorMyFragment.newInstance(position);
                    break;
                case 1:
                    fragment = SupervisorAllFragment.newInstance(position);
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

    /**
     * A single handler serves both bound views, and the clicked view's id picks the action.
     */
    @OnClick({R.id.supervisor_get_back, R.id.supervisor_sponsor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.supervisor_get_back:
                finish();
                break;
            case R.id.supervisor_sponsor:
                startActivity(new Intent(this, ChooseBeachesActivity.class));
                break;
        }
    }
}
