/*
 * A fragment that shows a paged list of the current user's patrol records from the getMyPatrol
 * service. Refresh, load-more, the page counter and row taps work as in the "all" list. initView
 * builds a loading dialog, which first-page responses and errors dismiss, and an error also shows
 * a toast with the exception text. The swipe layout is not a bound field: initView finds it in the
 * root view, so initListener and the scroll listener depend on initView having run first. The
 * load-more path checks for a null response before reading it.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.TourBeachAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyPatrol;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.TourDetailsOnBeachActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class TourBeachMyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Key under which newInstance stores the position and initView reads it back.
     */
    private static final String ARG_POSITION = "position";
    private int position;
    @BindView(R.id.my_rv_fragment)
    RecyclerView mMyRvFragment;

    //    我的
    List<MyPatrol.ResultBean> mRiverTourRecords = new ArrayList<>();
    /**
     * Built in initData over mRiverTourRecords. A refresh refills that list, while load-more
     * appends through addData.
     */
    TourBeachAdapter mTourBeachAdapter;

    /**
     * Set in initView and passed with every request.
     */
    private String mUserId;

    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Not annotated, so unbind does not touch it. It stays null until initView looks it up by id.
     */
    SwipeRefreshLayout mMySrlFragment;
    /**
     * Zero-based page index sent as a string. It is reset to 0 on refresh, raised before load-more
     * and lowered when load-more fails.
     */
    private int page = 0;

    /**
     * Loading dialog created in initView and dismissed by the first-page callbacks.
     */
    private MaterialDialog mMaterialDialog;


    /**
     * Keeps the position in the arguments, which Android restores when it recreates the fragment.
     */
    public static TourBeachMyFragment newInstance(int position) {
        TourBeachMyFragment f = new TourBeachMyFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tour_beach_my;
    }

    @Override
    protected void initView() {

        mMaterialDialog = DialogUtils.loadDialog(mContext, "加载中...");

        // Looked up by id in the base class's root view instead of through view binding.
        mMySrlFragment = (SwipeRefreshLayout) mViewRoot.findViewById(R.id.my_srl_fragment);
        mUserId = User.getUser().getUserId();
        // Throws if the fragment was created without arguments, that is, not through newInstance.
        position = getArguments().getInt(ARG_POSITION);
        mMyRvFragment.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initListener() {
        mMySrlFragment.setOnRefreshListener(this);
        mMySrlFragment.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @Override
    protected void initData() {

//        我的
        mRiverTourRecords = new ArrayList<>();
        mTourBeachAdapter = new TourBeachAdapter(mContext, mRiverTourRecords);
        mTourBeachAdapter.setOnLoadMoreListener(this, mMyRvFragment);
        mTourBeachAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mMyRvFragment.setAdapter(mTourBeachAdapter);
        // Allows pull-to-refresh only while the first attached row's top is at or below the list's
        // top edge. A top of -40 px turns it off, and an empty list counts as 0 and keeps it on.
        mMyRvFragment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mMySrlFragment.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // position here is the tapped adapter row, not the field of the same name.
        mTourBeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), TourDetailsOnBeachActivity.class);
                intent.putExtra("recordId", mRiverTourRecords.get(position).getRecordId());
                startActivity(intent);
            }
        });

        // First load of page 0.
        getData(1);


    }

    /**
     * 网络请求
     */
    private void getData(int type) {

        // Type 1 loads the first page. The separate check below handles type 2, and any other
        // value sends nothing.
        if (type == 1) {

            page = 0;
            Map<String, String> myPatrol = MapApi.getMyPatrol(mUserId, page + "");
            NETServiceManager.getAppZjmsService().getMyPatrol(myPatrol).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<MyPatrol>() {
                @Override
                public void onNext(MyPatrol myPatrol) {
                    // The list is cleared before any check, so a new first page replaces old rows.
                    // Load-more, off since the refresh, may run again.
                    mRiverTourRecords.clear();
                    mTourBeachAdapter.setEnableLoadMore(true);


                    // Dismissed only if showing, so a refresh that never opened the dialog does
                    // nothing here.
                    if (mMaterialDialog.isShowing()) {
                        mMaterialDialog.dismiss();
                    }

                    // A null response leaves the list empty and the no-data label unchanged. A
                    // false status shows the label over the empty list.
                    if (myPatrol != null) {

                        if (myPatrol.isStatus()) {

                            no_data.setVisibility(View.GONE);
                            List<MyPatrol.ResultBean> result = myPatrol.getResult();

                            mRiverTourRecords.addAll(result);

                        } else {
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }
                    mTourBeachAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {

                    // Old rows are kept, because the list is cleared only in onNext. Load-more is
                    // switched back on and the exception text is shown.
                    mMaterialDialog.dismiss();
                    mTourBeachAdapter.setEnableLoadMore(true);
                    ToastUtils.showLong(e.toString());
                }

                @Override
                public void onComplete() {

                }
            });

        }
        // Next-page request. It appends through the adapter instead of clearing the list.
        if (type == 2) {

            // Raised before the request, so after page 0 this asks for page 1.
            page++;
            Map<String, String> myPatrol = MapApi.getMyPatrol(mUserId, page + "");
            NETServiceManager.getAppZjmsService().getMyPatrol(myPatrol).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<MyPatrol>() {
                @Override
                public void onNext(MyPatrol myPatrol) {


                    if (myPatrol != null) {

                        // A true status appends the rows and re-arms the footer, and a false
                        // status stops further paging.
                        if (myPatrol.isStatus()) {

                            List<MyPatrol.ResultBean> result = myPatrol.getResult();

                            mTourBeachAdapter.addData(result);

                            mTourBeachAdapter.loadMoreComplete();
                        } else {
                            mTourBeachAdapter.loadMoreEnd();
                        }

                    }


                    WLog.e("我的巡滩记录");
                }

                // page is lowered so the retry asks for the same index again. For example, a
                // failed page 3 leaves page at 2.
                @Override
                public void onError(Throwable e) {
                    // Puts the load-more footer into its failed state so the user can retry the
                    // same page.
                    page--;
                    mTourBeachAdapter.loadMoreFail();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Refresh turns load-more off until the first-page response arrives, and the spinner is hidden
     * at once.
     */
    @Override
    public void onRefresh() {
        // Load-more is switched off until the refresh response arrives. Hiding the spinner happens
        // before it arrives.
        mTourBeachAdapter.setEnableLoadMore(false);

        getData(1);
        mMySrlFragment.setRefreshing(false);
    }

    /**
     * Pull-to-refresh is held off during the check and turned back on in both branches.
     */
    @Override
    public void onLoadMoreRequested() {
        mMySrlFragment.setEnabled(false);
        // Fewer than 15 rows means the list is complete. 12 rows hides the footer, and 15 or more
        // requests the next page.
        if (mTourBeachAdapter.getData().size() < 15) {
            //数据全部加载完毕
            mTourBeachAdapter.loadMoreEnd(true);
            mMySrlFragment.setEnabled(true);
        } else {
            getData(2);
            mMySrlFragment.setEnabled(true);

        }

    }
}
