/*
 * Shows the billboard list of the beach held in the sticky ViewBech event, or a no-billboard
 * message when that list is empty. onAttach takes the bean from the event bus, initView gives the
 * RecyclerView a vertical linear layout, and initData fills the list from the bean's bills. onStop
 * removes the bean from the bus when the activity is finishing.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.BillboardAdapter;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeachInfoBillboardFragment extends BaseFragment {

    @BindView(R.id.billboard_info)
    RecyclerView mBillboardInfo;
    BillboardAdapter mBillboardAdapter;
    private ViewBech mViewBech;
    private static final String ARG_POSITION = "position";
    @BindView(R.id.no_billboard)
    TextView no_billboard;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Returns the latest sticky ViewBech posted, or null when none is held; on null, initData
        // returns before touching any view.
        mViewBech = EventBus.getDefault().getStickyEvent(ViewBech.class);
    }

    /**
     * Saves position in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static BeachInfoBillboardFragment newInstance(int position) {
        BeachInfoBillboardFragment f = new BeachInfoBillboardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beach_info_billboard;
    }

    @Override
    protected void initView() {
        mBillboardInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mViewBech == null) {
            return;
        }
        List<ViewBech.ResultBean.BillsBean> bills = mViewBech.getResult().getBills();
        // Null bills leave both the list and the message as the layout set them. An empty list
        // (size 0) shows the message, and a list with entries hides it and gets an adapter built
        // on mContext.
        if (bills != null) {
            if (bills.size() > 0) {
                no_billboard.setVisibility(View.GONE);
                mBillboardAdapter = new BillboardAdapter(mContext, bills);
                mBillboardInfo.setAdapter(mBillboardAdapter);
            } else {
                no_billboard.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the sticky ViewBech when the screen is left, so a fragment attached later does not
        // read this beach again; a screen recreated meanwhile still reads it. The sibling info tab
        // does the same, so whichever stops first clears it for both.
        if (mViewBech != null && getActivity().isFinishing()) {
            EventBus.getDefault().removeStickyEvent(mViewBech);
        }
    }
}
