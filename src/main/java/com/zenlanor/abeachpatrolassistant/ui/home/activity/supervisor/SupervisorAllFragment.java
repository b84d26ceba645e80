/*
 * Lists the supervision orders for all of the user's beaches, with pull-to-refresh. initView finds
 * the views and attaches SupervisorAllAdapter to mList. initListener registers on EventBus and
 * sets the refresh and row-click listeners, and initData makes the first request. getData serves
 * the first load, pulls and EventSupervisor events alike, and each reply replaces mList in place.
 * EventBus rejects a second register of the same object, so the register in initListener is
 * matched by the unregister in onDestroyView.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.SupervisorAllAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllSteer;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventSupervisor;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有督导记录: the supervision orders on the user's beaches. Pulling or a new order
 * (EventSupervisor) reloads the list; a row opens its details.
 */
public class SupervisorAllFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mSupervisorAllRv;
    SwipeRefreshLayout mSupervisorAllSrfl;
    TextView no_data;

    private List<AllSteer.ResultBean> mList = new ArrayList<>();
    private SupervisorAllAdapter mAdapter;

    /**
     * The position goes into the arguments bundle, which the system keeps when it re-creates the
     * fragment.
     */
    public static SupervisorAllFragment newInstance(int position) {
        SupervisorAllFragment fragment = new SupervisorAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervisor_all;
    }

    @Override
    protected void initView() {
        // This fragment has no view binding, so its views are found on the inflated root.
        mSupervisorAllRv = mViewRoot.findViewById(R.id.supervisor_all_rv);
        mSupervisorAllSrfl = mViewRoot.findViewById(R.id.supervisor_all_srfl);
        no_data = mViewRoot.findViewById(R.id.no_data);
        // The adapter holds mList itself, so getData must change that list rather than assign a
        // new one.
        mSupervisorAllRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SupervisorAllAdapter(mContext, mList);
        mSupervisorAllRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        //下拉刷新
        mSupervisorAllSrfl.setOnRefreshListener(this);
        // Sets the color of the refresh spinner.
        mSupervisorAllSrfl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mList directly, which matches the adapter's rows
                // because both use the same list.
                Intent intent = new Intent(mContext, InspectTheObject.class);
                intent.putExtra("checkId", mList.get(position).getCheckId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // The logged-in user's id is read again on each call and is the only value sent.
        Map<String, String> map = MapApi.getAllSteer(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().getAllSteer(map)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<AllSteer>() {
                    @Override
                    public void onNext(AllSteer allSteer) {
                        // The spinner is stopped in both onNext and onError, so a pull ends on
                        // either a reply or a failure.
                        mSupervisorAllSrfl.setRefreshing(false);
                        // A null reply or result keeps the old rows and leaves the label as it
                        // was.
                        if (allSteer != null && allSteer.getResult() != null) {
                            // Refilled in place: the adapter holds this same list.
                            mList.clear();
                            mList.addAll(allSteer.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Example: an empty result list clears all rows and shows the no-data
                            // label; a result with two orders hides it.
                            no_data.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the current rows stay and no message is shown.
                        mSupervisorAllSrfl.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Delivered on the main thread, so getData's callbacks can touch views; any EventSupervisor
     * post triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSupervisor eventSupervisor) {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view, so events stop arriving once the views that getData
        // updates are gone.
        EventBus.getDefault().unregister(this);
    }
}
