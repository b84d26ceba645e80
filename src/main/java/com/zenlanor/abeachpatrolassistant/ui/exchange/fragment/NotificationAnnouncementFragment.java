/*
 * Shows a pull-to-refresh, pageable list of notices from the getViewNotice service; tapping a row
 * opens NoticeDetailsActivity for that notice. getData fetches page "0" and replaces mList, and
 * onLoadMoreRequested appends the next page once the adapter holds at least 15 rows. The load
 * field holds the last page index requested. mList is created in initListener and given to the
 * adapter, so initListener has to run before any fetch, and each change to mList is followed by
 * notifyDataSetChanged.
 */
package com.zenlanor.abeachpatrolassistant.ui.exchange.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.NotificationAnnouncementAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewNotice;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.activity.NoticeDetailsActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotificationAnnouncementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_POSITION = "position";
    private int position;
    /**
     * These three fields are filled by the matching view binding class.
     */
    @BindView(R.id.fna_rv)
    RecyclerView fna_rv;
    @BindView(R.id.fna_srl)
    SwipeRefreshLayout fna_srl;
    @BindView(R.id.no_data)
    TextView no_data;

    /**
     * Shared by the adapter and both fetch callbacks; null until initListener runs.
     */
    List<ViewNotice.ResultBean> mList;
    NotificationAnnouncementAdapter mAdapter;

    /**
     * Read once at construction; getData and onLoadMoreRequested call getUserId on it.
     */
    UserLogin.ResultBean user = User.getUser();

    /**
     * Last page index requested: reset to 0 by a full reload, raised by load-more, and lowered
     * again when a load-more fails.
     */
    int load = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_announcement;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected void initListener() {
        mList = new ArrayList<>();
        fna_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fna_srl.setOnRefreshListener(this);
        fna_srl.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter = new NotificationAnnouncementAdapter(mList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setOnLoadMoreListener(this, fna_rv);
        fna_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                // The notice id goes under the key "NotificationAnnouncementFragment" and the
                // title under "title"; any reader of these extras must use the same keys.
                intent.putExtra("NotificationAnnouncementFragment", mAdapter.getData().get(position).getNoId());
                intent.putExtra("title", mAdapter.getData().get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        Map<String, String> map = MapApi.getViewNotice(user.getUserId(), "0");
        NETServiceManager.getAppZjmsService().getViewNotice(map).compose(SchedulerTransformer.transformer()).compose(this.<ViewNotice>bindToLifecycle()).safeSubscribe(new DefaultObserver<ViewNotice>() {
            @Override
            public void onNext(ViewNotice viewNotice) {
                if (viewNotice != null) {
                    // A true status clears the list even when result is null, so that case shows
                    // an empty list without no_data; a false status shows no_data and keeps the
                    // old rows.
                    if (viewNotice.isStatus()) {
                        no_data.setVisibility(View.GONE);
                        mList.clear();
                        // Resetting load here makes the next load-more ask for page "1" again.
                        load = 0;
                        List<ViewNotice.ResultBean> result = viewNotice.getResult();
                        if (result != null) {
                            mList.addAll(result);
                        }
                        mAdapter.notifyDataSetChanged();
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

    public static NotificationAnnouncementFragment newInstance(int position) {
        NotificationAnnouncementFragment fragment = new NotificationAnnouncementFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getData();
        // getData has only sent the request at this point, so the spinner hides and load-more
        // reopens before the response arrives.
        fna_srl.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);//数据设置之后，可以加载更多
    }

    @Override
    public void onLoadMoreRequested() {
        fna_srl.setRefreshing(false);
        List data = mAdapter.getData();

        // With fewer than 15 rows, paging ends with the footer hidden and no request is sent; for
        // example, 8 rows ends here, while 15 rows with load at 0 asks for page "1".
        if (data.size() < 15) {
            mAdapter.loadMoreEnd(true);
        } else {
            // Advanced before the request, and set back if it fails, so a retry asks for the same
            // page.
            load++;
            Map<String, String> map = MapApi.getViewNotice(user.getUserId(), load + "");
            NETServiceManager.getAppZjmsService().getViewNotice(map).compose(SchedulerTransformer.transformer()).compose(this.<ViewNotice>bindToLifecycle()).safeSubscribe(new DefaultObserver<ViewNotice>() {
                @Override
                public void onNext(ViewNotice viewNotice) {
                    WLog.e("得到公告");
                    // Both callbacks hide the spinner that is shown just after subscribing.
                    fna_srl.setRefreshing(false);
                    if (viewNotice != null) {
                        if (viewNotice.isStatus()) {
                            List<ViewNotice.ResultBean> result = viewNotice.getResult();
                            // A null or empty page stops paging but keeps the end footer visible.
                            if (result != null && !result.isEmpty()) {
                                mList.addAll(result);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            // A false status also stops paging, and shows a short toast.
                            mAdapter.loadMoreEnd(false);
                            ToastUtils.showShort("暂无公告");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showShort(e.toString());
                    fna_srl.setRefreshing(false);
                    load--;
                    mAdapter.loadMoreFail();
                }

                @Override
                public void onComplete() {

                }
            });
            // Shown after subscribing; onNext or onError hides it again.
            fna_srl.setRefreshing(true);
        }
    }
}
