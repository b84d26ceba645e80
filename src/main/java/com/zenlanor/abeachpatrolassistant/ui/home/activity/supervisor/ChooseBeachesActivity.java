/*
 * Lists the logged-in user's beaches, grouped under parent entries, in an expandable RecyclerView
 * with pull-to-refresh and a search bar that opens MySearchBeachActivity. initData sets up the
 * list and its adapter, then getData requests all beaches for the user and replaces the adapter's
 * data with group items that carry their beaches as sub-items. onRefresh repeats the same request.
 * A scroll listener enables pull-to-refresh only while the first attached row's top is at or below
 * the list's top, so a downward swipe scrolls the list before it triggers a refresh.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ChooseBeachesAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyAllBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseBeachesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tfd_beach_search)
    LinearLayout tfd_beach_search;
    @BindView(R.id.tidal_r2)
    RecyclerView mTidalR2;
    /**
     * Handed to the adapter at construction; each response later gives the adapter a fresh list
     * through setNewData.
     */
    List<MultiItemEntity> result = new ArrayList<>();
    private List<MyAllBeach.ResultBean.BeachsBean> mBeachs;
    /**
     * Created in initData before the first getData call, because onNext writes to it directly.
     */
    ChooseBeachesAdapter mChooseBeachesAdapter;
    @BindView(R.id.tidal_srf)
    SwipeRefreshLayout tidal_srf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tidal_tlats_data;
    }

    @Override
    protected void initEvent() {
        // getActionBar can return null when the window has no framework action bar, hence the
        // check. When present, the up arrow arrives as android.R.id.home in onOptionsItemSelected.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //下拉刷新
        tidal_srf.setOnRefreshListener(this);
        //设置刷新进度条颜色
        tidal_srf.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    protected void initData() {
        mTidalR2.setLayoutManager(new LinearLayoutManager(this));
        mTidalR2.setOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * @param recyclerView 控件
             * @param dx           横向滚动过的距离
             * @param dy           竖向滚动过的距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the value counts as 0, so refresh stays enabled on an empty
                // list. A negative top, for example -40 after scrolling down, means the first row
                // is partly hidden, and refresh is disabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                tidal_srf.setEnabled(topRowVerticalPosition >= 0);

            }

            /**
             * @param recyclerView 控件
             * @param newState     滚动的状态
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        mChooseBeachesAdapter = new ChooseBeachesAdapter(this, result);
        mTidalR2.setAdapter(mChooseBeachesAdapter);
        mChooseBeachesAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mChooseBeachesAdapter.expandAll();
        // First load; onRefresh sends the same request again.
        getData();

        tfd_beach_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ChooseBeachesActivity.this, MySearchBeachActivity.class));
            }
        });

    }


    /**
     * Does nothing when no user is logged in. Otherwise it sends the user id with fixed extra
     * arguments and rebuilds the grouped list from the response.
     */
    private void getData() {

        UserLogin.ResultBean user = User.getUser();
        if (user != null) {


            Map<String, String> map = MapApi.getMyAllBeach(user.getUserId(), "", "0");
            NETServiceManager.getAppZjmsService().getMyAllBeach(map)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<MyAllBeach>() {
                        @Override
                        public void onNext(MyAllBeach myAllBeach) {
                            // A null body or a false status leaves whatever list is already on
                            // screen.
                            if (myAllBeach != null && myAllBeach.isStatus()) {
                                result.clear();
                                // Groups are gathered in a new list and handed over in one
                                // setNewData call, so the adapter never sees a half-built list.
                                List<MultiItemEntity> res = new ArrayList<>();

                                List<MyAllBeach.ResultBean> resultBeanList = myAllBeach.getResult();
                                if (resultBeanList != null) {

                                    for (int i = 0; i < resultBeanList.size(); i++) {
                                        MyAllBeach.ResultBean resultBean = resultBeanList.get(i);
                                        if (resultBean != null) {
                                            List<MyAllBeach.ResultBean.BeachsBean> beachs = resultBean.getBeachs();
                                            if (beachs != null) {
                                                for (int j = 0; j < beachs.size(); j++) {
                                                    MyAllBeach.ResultBean.BeachsBean beachsBean = beachs.get(j);
                                                    if (beachsBean != null) {
                                                        // Each non-null beach becomes a sub-item of its
                                                        // group; for example, a group whose beaches are A,
                                                        // null and B gets sub-items A and B.
                                                        resultBean.addSubItem(beachsBean);
                                                    }
                                                }
                                            }
                                        }
                                        res.add(resultBean);
                                    }
                                }
                                // setNewData replaces the adapter's backing list, and
                                // notifyDataSetChanged then redraws every row.
                                mChooseBeachesAdapter.setNewData(res);
                                mChooseBeachesAdapter.notifyDataSetChanged();


                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure such as no network only shows the exception text in a long
                            // toast, and the list keeps its previous contents.
                            ToastUtils.showLong(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared as soon as the request is sent; the rows change later, when
        // onNext runs.
        getData();
        tidal_srf.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
