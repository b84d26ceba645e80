/*
 * A fragment that shows a paged list of patrol records fetched from the getAllPatrol service for
 * the current user, with pull-to-refresh and scroll-to-end paging. initView reads the user id and
 * sets up the list, initListener wires the refresh gesture, and initData builds the adapter and
 * asks for page 0. getData reads mUserId, so initView has to run before initData's first request.
 * The page field is shared by both request paths: a refresh resets it to 0, load-more raises it
 * before asking, and a failed load-more lowers it again. Tapping a row opens the detail screen for
 * that record's id.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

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
import com.zenlanor.abeachpatrolassistant.adapter.AllTourBeachAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllPatrol;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.TourDetailsOnBeachActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部
 */
public class TourBeachAllFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {
    /**
     * Key under which newInstance stores the position and initView reads it back.
     */
    private static final String ARG_POSITION = "position";
    private int position;
    /**
     * Zero-based page index sent to the server as a decimal string. A refresh sets it to 0 and
     * each load-more raises it by one.
     */
    int page=0;

    /**
     * These three fields are filled by TourBeachAllFragment_ViewBinding from the layout ids and
     * set back to null by its unbind.
     */
    @BindView(R.id.all_rv)
        RecyclerView mAllRv;
    @BindView(R.id.all_srl)
    SwipeRefreshLayout srf;
    @BindView(R.id.all_no_data)
    TextView no_data;

    //全部

    List<AllPatrol.ResultBean> mRiverTourRecords;

    /**
     * Built in initData over mRiverTourRecords. A refresh refills that list and calls
     * notifyDataSetChanged, while load-more appends through addData.
     */
    AllTourBeachAdapter mTourBeachAdapter;

    /**
     * Set once in initView and passed with every request in getData.
     */
    private String mUserId;


    /**
     * Keeps the position in the fragment's arguments, which Android restores when it recreates the
     * fragment.
     */
    public static TourBeachAllFragment newInstance(int position) {
        TourBeachAllFragment f = new TourBeachAllFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tour_beach_all;
    }

    @Override
    protected void initView() {
        mUserId = User.getUser().getUserId();

        // Expects the fragment to have been made through newInstance. With no arguments,
        // getArguments returns null and this line throws.
        position = getArguments().getInt(ARG_POSITION);
        mAllRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {
        srf.setOnRefreshListener(this);
        // Colour of the refresh spinner.
        srf.setColorSchemeColors(Color.rgb(47, 223, 189));

    }

    @Override
    protected void initData() {
//        全部
        mRiverTourRecords = new ArrayList<>();
        mTourBeachAdapter = new AllTourBeachAdapter(mContext, mRiverTourRecords);
        mTourBeachAdapter.setOnLoadMoreListener(this, mAllRv);
        mTourBeachAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAllRv.setAdapter(mTourBeachAdapter);
        // Allows pull-to-refresh only while the first attached row's top edge is not above the
        // list. For example, 40 px of scrolling into that row gives a top of -40 and turns refresh
        // off. An empty list counts as 0, so refresh stays on.
        mAllRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                srf.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The callback's position parameter hides the field of the same name. Here it is the
        // tapped adapter row, used to look up that record's id.
        mTourBeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TourDetailsOnBeachActivity.class);
                intent.putExtra("recordId", mRiverTourRecords.get(position).getRecordId());
                startActivity(intent);
            }
        });

        // First load, the same request that a pull-to-refresh makes.
        getData(1);

    }

    /**
     * 网络请求
     */
    private void getData(int type) {

        // Type 1 loads the first page and replaces the list, and type 2 appends the next page. Any
        // other value sends no request.
        if (type == 1) {

            page = 0;
            Map<String, String> allPatrol = MapApi.getAllPatrol(mUserId,page+"");
            // safeSubscribe is RxJava's guarded subscribe. If onNext throws, for example when
            // addAll is given a null result, the stream is cancelled and onError runs instead.
            NETServiceManager.getAppZjmsService().getAllPatrol(allPatrol).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<AllPatrol>() {
                @Override
                public void onNext(AllPatrol allPatrol) {
                    // The list is cleared before any check, so a new first page replaces old rows
                    // instead of adding to them. Load-more, off since the refresh, may run again.
                    mRiverTourRecords.clear();
                    mTourBeachAdapter.setEnableLoadMore(true);

                    // A null response leaves the list empty and the no-data label as it was.
                    if (allPatrol != null) {

                        if (allPatrol.isStatus()) {

                            no_data.setVisibility(View.GONE);
                            List<AllPatrol.ResultBean> result = allPatrol.getResult();
                            mRiverTourRecords.addAll(result);

                        } else {
                            // A false status is treated as "no records", so the cleared list is
                            // shown under the label.
                            no_data.setVisibility(View.VISIBLE);

                        }
                    }
                    // Runs for every response, so the cleared list is drawn even when nothing was
                    // added.
                    mTourBeachAdapter.notifyDataSetChanged();


                    WLog.e("我的巡滩记录");
                }

                @Override
                public void onError(Throwable e) {
                    // Rows are cleared only in onNext, so after a failed refresh the old rows stay
                    // on screen. Load-more is still switched back on.
                    mTourBeachAdapter.setEnableLoadMore(true);
                }

                @Override
                public void onComplete() {

                }
            });
        } else if (type == 2) {

            // Raised before the request, so after page 0 this asks for page 1.
            page++;
            Map<String, String> allPatrol = MapApi.getAllPatrol(mUserId,page+"");
            NETServiceManager.getAppZjmsService().getAllPatrol(allPatrol).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<AllPatrol>() {
                @Override
                public void onNext(AllPatrol allPatrol) {


                    // A false status ends paging: loadMoreEnd tells the adapter there is nothing
                    // further to load.
                    if(allPatrol.isStatus()){

                        List<AllPatrol.ResultBean> result = allPatrol.getResult();

                        // Appends the new rows. loadMoreComplete then lets the footer trigger the
                        // next request when it is reached.
                        mTourBeachAdapter.addData(result);

                        mTourBeachAdapter.loadMoreComplete();
                    }else{
                        mTourBeachAdapter.loadMoreEnd();
                    }

                    WLog.e("全部");
                }

                // page is lowered so the retry asks for the same index again. For example, a
                // failed page 2 leaves page at 1, and the next load-more raises it to 2 again.
                @Override
                public void onError(Throwable e) {
                    // Puts the adapter's load-more footer into its failed state so the user can
                    // retry the same page.
                    page--;
                    mTourBeachAdapter.loadMoreFail();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off until the refresh response arrives. Hiding the spinner happens
        // before it arrives.
        mTourBeachAdapter.setEnableLoadMore(false);

        getData(1);
        srf.setRefreshing(false);
    }

    /**
     * Pull-to-refresh is held off while this decides and is turned back on in both branches. The
     * request itself finishes later.
     */
    @Override
    public void onLoadMoreRequested() {
        srf.setEnabled(false);
        // A list of fewer than 15 rows is taken as already complete. With 12 rows paging ends and
        // the footer is hidden (loadMoreEnd(true)), while with 15 rows page 1 is requested.
        if (mTourBeachAdapter.getData().size() < 15) {
            //数据全部加载完毕
            mTourBeachAdapter.loadMoreEnd(true);
            srf.setEnabled(true);
        } else {
            getData(2);
            srf.setEnabled(true);

        }

    }
}
