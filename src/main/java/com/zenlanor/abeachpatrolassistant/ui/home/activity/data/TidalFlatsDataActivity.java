/*
 * Shows the user's tidal flat data as a list of groups, each given its beaches as sub-items, with
 * pull-to-refresh and a link to the search screen. initEvent reads the user id and sets up the up
 * arrow. initData then wires the RecyclerView, the swipe layout and the scroll listener, creates
 * TidalFlatsDataAdapter and makes the first request. getData rebuilds the whole list from each
 * reply and hands it to the adapter. The adapter's item callback calls smoothMoveToPosition, which
 * picks a scroll method by where the target row sits relative to the visible rows.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.TidalFlatsDataAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.GetBeaInfo;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 滩涂数据
 */
public class TidalFlatsDataActivity extends BaseActivity {


    @BindView(R.id.tfd_beach_search)
    LinearLayout mTfdBeachSearch;
    @BindView(R.id.tfd_rv)
    RecyclerView mTfdRv;
    @BindView(R.id.tfd_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;

    TidalFlatsDataAdapter mTidalFlatsDataAdapter;
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    private String mUserId;
    /**
     * Passed empty to the adapter in initData; later data reaches the adapter through setNewData,
     * not through this field.
     */
    private List<MultiItemEntity> mResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tidal_flats_data;
    }

    @Override
    protected void initEvent() {
        mUserId = User.getUser().getUserId();

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void initData() {
        mTfdRv.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts getData and clears the spinner straight away, because the request
                // runs asynchronously and shows its own loading dialog.
                getData();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mTfdRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Refresh stays enabled only while the first attached row's top is at or below the
                // list's top edge, which means the list is scrolled fully up. With no rows the top
                // counts as 0, so refresh stays on. For example, a first row at top -40 pixels
                // disables it.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        mResult = new ArrayList<>();
        // The adapter reports a clicked position, and that row is brought into view through
        // smoothMoveToPosition.
        mTidalFlatsDataAdapter = new TidalFlatsDataAdapter(this, mResult, new TidalFlatsDataAdapter.setTidalOnClickListener() {
            @Override
            public void item(int position) {
                WLog.e("aaaaaaaaa" + position);
                smoothMoveToPosition(mTfdRv, position);
            }
        });
        mTidalFlatsDataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mTfdRv.setAdapter(mTidalFlatsDataAdapter);

        // The first request is made only after the adapter is set, so the reply always has an
        // adapter to update.
        getData();
    }

    private int mToPosition;
    //目标项是否在最后一个可见项之后
    private boolean mShouldScroll;

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children. For example, with rows 5 to 12 on screen, target 3 uses
        // smoothScrollToPosition. Target 8 is child 3 of the attached rows. Target 20 falls to the
        // last branch.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，且已经显示在当前屏幕
            int movePosition = position - firstItem;
            // This range check keeps getChildAt from being called with an index outside the
            // attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // Scrolling by the child's top offset moves that row up to the top edge of the
                // list.
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    private void getData() {
        MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在请求数据...");
        Map<String, String> beaInfo = MapApi.getBeaInfo(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().getBeaInfo(beaInfo).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<GetBeaInfo>() {
                    @Override
                    public void onNext(GetBeaInfo getBeaInfo) {
                        // The dialog closes on any reply, whether or not its status is true.
                        materialDialog.dismiss();
                        // A response without a true status changes nothing else on screen.
                        if (getBeaInfo != null && getBeaInfo.isStatus()) {
                            // A fresh list is built for each reply, so a refresh replaces what was
                            // shown instead of adding to it.
                            List<MultiItemEntity> result = new ArrayList<>();
                            List<GetBeaInfo.ResultBean> result1 = getBeaInfo.getResult();
                            if (result1 != null) {
                                for (int i = 0; i < result1.size(); i++) {

                                    GetBeaInfo.ResultBean resultBean = result1.get(i);
                                    if (resultBean != null) {
                                        List<GetBeaInfo.ResultBean.BeachsBean> beach = resultBean.getBeachs();
                                        if (beach != null) {
                                            for (int i1 = 0; i1 < beach.size(); i1++) {
                                                GetBeaInfo.ResultBean.BeachsBean beachBean = beach.get(i1);
                                                if (beachBean != null) {
                                                    // Each non-null beach is attached as a sub-item of
                                                    // its group, and null beaches are skipped.
                                                    resultBean.addSubItem(beachBean);
                                                }
                                            }
                                        }
                                    }
                                    result.add(resultBean);
                                }
                            }
                            // The rebuilt list is handed to the adapter, and the following notify
                            // redraws every row.
                            mTidalFlatsDataAdapter.setNewData(result);
                            mTidalFlatsDataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog, so the list keeps whatever it
                        // showed before.
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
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


    /**
     * Tapping the search bar opens SearchBeachActivity on top of this screen without finishing
     * this one.
     */
    @OnClick(R.id.tfd_beach_search)
    public void onViewClicked() {
        // 搜索
        startActivity(new Intent(this, SearchBeachActivity.class));
    }
}
