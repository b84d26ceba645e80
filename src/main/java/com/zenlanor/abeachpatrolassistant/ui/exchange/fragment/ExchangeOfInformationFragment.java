/*
 * Shows a pull-to-refresh, pageable list of shared posts from the getViewShare service, each post
 * carrying its comments as expandable sub-items. getData fetches page "0" and replaces the shared
 * list, while onLoadMoreRequested fetches the next page and appends to it. The load counter tracks
 * the last page asked for and is reset by a full reload. The same list object is handed to the
 * adapter and edited in place by both callbacks before the adapter is notified. A full reload also
 * runs in onStart when a sticky AddExchangeEvent says "add", and the add button opens
 * AddExchangeActivity.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ExchangeOfInformationAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewShare;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.AddExchangeEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.activity.AddExchangeActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExchangeOfInformationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_POSITION = "position";
    private int position;

    @BindView(R.id.eli_rv)
    RecyclerView mEliRv;
    /**
     * Not annotated, so it stays null until initListener looks it up in mViewRoot; onRefresh and
     * onLoadMoreRequested both use it.
     */
    SwipeRefreshLayout mEoiSrl;
    @BindView(R.id.add_exchange)
    ImageView add_exchange;
    @BindView(R.id.no_data)
    TextView no_data;

    ExchangeOfInformationAdapter mExchangeOfInformationAdapter;

    /**
     * Backing data for the adapter; holds only posts that came with a non-null comments list, each
     * already carrying its comments as sub-items.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<MultiItemEntity>();

    /**
     * Read once when the fragment object is created; getData does nothing while it is null.
     */
    UserLogin.ResultBean user = User.getUser();

    /**
     * Index of the last page requested: 0 after a full reload, raised by one for each load-more
     * request and lowered again when that request fails.
     */
    int load = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_of_infromation;
    }

    @Override
    protected void initView() {
        // The position comes from the bundle set in newInstance; a fragment built without
        // arguments gets null from getArguments() here.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected void initListener() {
        mEoiSrl = mViewRoot.findViewById(R.id.eoi_srl);
        mEoiSrl.setOnRefreshListener(this);
        mEoiSrl.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A one-column grid, so items stack like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        mEliRv.setLayoutManager(manager);
        // The adapter gets this fragment's list, which getData and onLoadMoreRequested edit in
        // place before calling notifyDataSetChanged.
        mExchangeOfInformationAdapter = new ExchangeOfInformationAdapter(getActivity(), list);
        mExchangeOfInformationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing mEliRv lets the adapter raise onLoadMoreRequested when that RecyclerView scrolls
        // to its end.
        mExchangeOfInformationAdapter.setOnLoadMoreListener(this, mEliRv);
        mEliRv.setAdapter(mExchangeOfInformationAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getStickyEvent leaves the event in place, so while the sticky event says "add", every
        // onStart triggers another full reload.
        AddExchangeEvent event = EventBus.getDefault().getStickyEvent(AddExchangeEvent.class);
        if (event != null) {
            String add = event.getAdd();
            if ("add".equals(add)) {
                getData();
            }
        }
    }

    private void getData() {

        if (user != null) {
            // Always asks for page "0"; pages beyond it are left to onLoadMoreRequested.
            Map<String, String> map = MapApi.getViewShare(user.getUserId(), "0");
            NETServiceManager.getAppZjmsService().getViewShare(map).compose(SchedulerTransformer.transformer()).compose(this.<ViewShare>bindToLifecycle()).safeSubscribe(new DefaultObserver<ViewShare>() {
                @Override
                public void onNext(ViewShare viewShare) {
                    if (viewShare != null) {
                        // A true status with a null result leaves both the list and no_data
                        // untouched; a false status shows no_data but keeps the old rows.
                        if (viewShare.isStatus()) {
                            List<ViewShare.ResultBean> result = viewShare.getResult();
                            if (result != null) {
                                no_data.setVisibility(View.GONE);
                                // Cleared only once a good response arrives, so the old rows stay
                                // on screen while the request is in flight.
                                list.clear();
                                load = 0;
                                for (int i = 0; i < result.size(); i++) {
                                    ViewShare.ResultBean resultBean = result.get(i);
                                    List<ViewShare.ResultBean.CommentsBean> comments = resultBean.getComments();
                                    // Posts whose comments list is null are dropped; an empty list
                                    // still keeps the post, with no sub-items.
                                    if (comments != null) {
                                        for (int j = 0; j < comments.size(); j++) {
                                            ViewShare.ResultBean.CommentsBean commentsBean = comments.get(j);
                                            resultBean.addSubItem(commentsBean);
                                            WLog.e(commentsBean.toString());
                                        }
                                        list.add(resultBean);
                                    }

                                }

                                // expandAll shows each post's comments beneath it.
                                mExchangeOfInformationAdapter.expandAll();
                                mExchangeOfInformationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * Stores position in the arguments bundle, which initView reads back and which Android keeps
     * when it re-creates the fragment.
     */
    public static ExchangeOfInformationFragment newInstance(int position) {
        ExchangeOfInformationFragment fragment = new ExchangeOfInformationFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onRefresh() {
        mExchangeOfInformationAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getData();
        // getData has only sent the request at this point, so the spinner hides and load-more is
        // turned back on before the response arrives.
        mEoiSrl.setRefreshing(false);
        mExchangeOfInformationAdapter.setEnableLoadMore(true);//数据设置之后，可以加载更多
    }

    @OnClick(R.id.add_exchange)
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddExchangeActivity.class));
    }

    @Override
    public void onLoadMoreRequested() {
        mEoiSrl.setRefreshing(false);
        List data = mExchangeOfInformationAdapter.getData();

        // With 10 items, paging ends here with the footer hidden and no request sent; with 15 or
        // more, page load + 1 is requested.
        if (data.size() < 15) {
            mExchangeOfInformationAdapter.loadMoreEnd(true);
        } else {
            // Incremented before the request, and set back if the request fails.
            load++;
            // Example: after a reload load is 0, so the first request asks for page "1"; if it
            // fails, load returns to 0 and the next attempt asks for page "1" again.
            Map<String, String> map = MapApi.getViewShare(user.getUserId(), load + "");
            NETServiceManager.getAppZjmsService().getViewShare(map).compose(SchedulerTransformer.transformer()).compose(this.<ViewShare>bindToLifecycle()).safeSubscribe(new DefaultObserver<ViewShare>() {
                @Override
                public void onNext(ViewShare viewShare) {
                    // A null response, a false status or an empty page ends paging.
                    if (viewShare != null && viewShare.isStatus()) {
                        List<ViewShare.ResultBean> result = viewShare.getResult();
                        // Unlike getData, rows are appended to the existing list, and the same
                        // null-comments filter applies.
                        if (result != null && !result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                ViewShare.ResultBean resultBean = result.get(i);
                                List<ViewShare.ResultBean.CommentsBean> comments = resultBean.getComments();
                                if (comments != null) {
                                    for (int j = 0; j < comments.size(); j++) {
                                        ViewShare.ResultBean.CommentsBean commentsBean = comments.get(j);
                                        resultBean.addSubItem(commentsBean);
                                    }
                                    list.add(resultBean);
                                }
                            }
                            mExchangeOfInformationAdapter.notifyDataSetChanged();
                            mExchangeOfInformationAdapter.expandAll();
                            // loadMoreComplete lets the adapter raise onLoadMoreRequested again at
                            // the next scroll to the end.
                            mExchangeOfInformationAdapter.loadMoreComplete();
                        } else {
                            // A null or empty page stops further load-more requests but leaves the
                            // end footer visible, since gone is false.
                            mExchangeOfInformationAdapter.loadMoreEnd(false);
                        }
                    } else {
                        ToastUtils.showLong("无更多信息");
                        mExchangeOfInformationAdapter.loadMoreEnd(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort(e.toString());
                    load--;
                    // loadMoreFail shows the failure footer; because load was already moved back,
                    // the next load-more asks for the same page.
                    mExchangeOfInformationAdapter.loadMoreFail();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
