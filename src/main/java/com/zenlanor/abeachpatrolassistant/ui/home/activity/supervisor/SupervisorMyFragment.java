/*
 * Lists the supervision orders the user started, with pull-to-refresh. Views come from @BindView.
 * initView attaches SupervisorMyAdapter to mList, initListener registers on EventBus and sets the
 * refresh and row-click listeners, and initData makes the first request. getData is shared by the
 * first load, pulls and EventSupervisor events, and each reply refills mList in place. The
 * EventBus register in initListener is paired with the unregister in onDestroyView, since EventBus
 * refuses to register the same object twice.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.SupervisorMyAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.MySteer;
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
 * 我的督导记录: the supervision orders the user started. Pulling or a new order (EventSupervisor)
 * reloads the list; a row opens its details.
 */
public class SupervisorMyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.supervisor_my_rv)
    RecyclerView mSupervisorMyRv;
    @BindView(R.id.supervisor_my_srfl)
    SwipeRefreshLayout mSupervisorMySrfl;
    @BindView(R.id.no_data)
    TextView no_data;

    private List<MySteer.ResultBean> mList = new ArrayList<>();
    private SupervisorMyAdapter mAdapter;

    /**
     * The position is kept in the arguments bundle, so it survives the system re-creating the
     * fragment.
     */
    public static SupervisorMyFragment newInstance(int position) {
        SupervisorMyFragment fragment = new SupervisorMyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supervisor_my;
    }

    @Override
    protected void initView() {
        // The adapter shares mList, so the list must be changed in place rather than replaced.
        mSupervisorMyRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SupervisorMyAdapter(mContext, mList);
        mSupervisorMyRv.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        //下拉刷新
        mSupervisorMySrfl.setOnRefreshListener(this);
        // Sets the color of the refresh spinner.
        mSupervisorMySrfl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes mList directly, since the adapter's rows are this same
                // list.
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
        // The only value sent is the current user's id, read again on every call.
        Map<String, String> map = MapApi.getMySteer(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().getMySteer(map)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<MySteer>() {
                    @Override
                    public void onNext(MySteer mySteer) {
                        // Stopping the spinner here and in onError ends a pull whether the request
                        // succeeds or fails.
                        mSupervisorMySrfl.setRefreshing(false);
                        // A null reply or result skips the refill, keeping the previous rows and
                        // label.
                        if (mySteer != null && mySteer.getResult() != null) {
                            // Refilled in place: the adapter holds this same list.
                            mList.clear();
                            mList.addAll(mySteer.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Example: zero orders leave an empty list with the label shown; one
                            // order hides it.
                            no_data.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure keeps the current rows and shows no message.
                        mSupervisorMySrfl.setRefreshing(false);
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
     * Runs on the main thread whenever any screen posts an EventSupervisor, and reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSupervisor eventSupervisor) {
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends event delivery together with the view, so onEvent cannot update views that have
        // been torn down.
        EventBus.getDefault().unregister(this);
    }
}
