/*
 * Shows the core details of the beach held in the sticky ViewBech event: name, alias, number,
 * level, area, a list of the beach's users and a picture banner. onAttach reads the bean, initView
 * sets a vertical layout on the users list, and initData copies the bean into the views once. The
 * banner turns pages between onResume and onPause. onStop drops the sticky bean when the activity
 * is finishing, as the billboard tab does.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.BeachPrincipalAdapter;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.widget.NetworkImageHolderView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeachInfoEssentialInfomationFragment extends BaseFragment {

    @BindView(R.id.beach_name)
    TextView mBeachName;
    @BindView(R.id.beach_alias)
    TextView mBeachAlias;
    @BindView(R.id.beach_number)
    TextView mBeachNumber;
    @BindView(R.id.beach_level)
    TextView mBeachLevel;
    @BindView(R.id.beach_area_name)
    TextView mBeachAreaName;
    @BindView(R.id.beach_principal_rv)
    RecyclerView mBeachPrincipal;
    BeachPrincipalAdapter mBeachPrincipalAdapter;
    private ViewBech mViewBech;
    private static final String ARG_POSITION = "position";
    @BindView(R.id.beach_image)
    ConvenientBanner beach_image;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null when no ViewBech is held on the bus; initData then leaves every view as the layout
        // built it.
        mViewBech = EventBus.getDefault().getStickyEvent(ViewBech.class);
    }

    /**
     * Keeps position in the arguments bundle so it outlives recreation of the fragment.
     */
    public static BeachInfoEssentialInfomationFragment newInstance(int position) {
        BeachInfoEssentialInfomationFragment f = new BeachInfoEssentialInfomationFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beach_info_essential;
    }

    @Override
    protected void initView() {
        mBeachPrincipal.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        if (mViewBech != null) {
            ViewBech.ResultBean mResultBean = mViewBech.getResult();
            String alias = mResultBean.getAlias();
            mBeachAlias.setText(alias);
            String beachName = mResultBean.getBeachName();
            mBeachName.setText(beachName);
            String areaName = mResultBean.getAreaName();
            mBeachAreaName.setText(areaName);
            int level = mResultBean.getLevel();
            // The int is turned into a String first, so level 3 shows "3"; an int passed straight
            // to setText is taken as a string resource id.
            mBeachLevel.setText(level + "");
            String no = mResultBean.getNo();
            mBeachNumber.setText(no);
            List<ViewBech.ResultBean.UsersBean> list = mResultBean.getUsers();
            // A null user list leaves the RecyclerView without an adapter.
            if (list != null) {
                mBeachPrincipalAdapter = new BeachPrincipalAdapter(list);
                mBeachPrincipal.setAdapter(mBeachPrincipalAdapter);
            }
            //图片
            List<String> lbPics = mResultBean.getLbPics();
            // A null picture list leaves the banner untouched, and an empty one shows the default
            // photo as its background.
            if (lbPics != null) {

                if (lbPics.size() == 0) {
                    beach_image.setBackgroundResource(R.drawable.defaultphoto);
                } else {

                    // Clears the default photo background so it does not show behind the pages.
                    // Each entry of lbPics becomes one page whose holder is a new
                    // NetworkImageHolderView, and the two indicator drawables are the unselected
                    // and the selected dot.
                    beach_image.setBackground(null);
                    //获取到数据
                    //设置图片
                    beach_image.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, lbPics)
                            //设置两个点图片
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flips to the next page every 2500 ms while the fragment is resumed; onPause stops this
        // so the banner does not keep turning in the background.
        beach_image.startTurning(2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        beach_image.stopTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the sticky ViewBech when the screen is left, so a later attach reads null; a screen
        // recreated meanwhile still reads it. Whichever beach-info tab stops first clears it for the
        // other as well.
        if (mViewBech != null && getActivity().isFinishing()) {
            EventBus.getDefault().removeStickyEvent(mViewBech);
        }
    }
}
