/*
 * Shows the current user's pending matters in a pull-to-refresh list, loaded from the network
 * service into the shared list field that feeds the adapter. Choices in the filter popup either
 * load everything again from the server or narrow the loaded list in memory by problem type. The
 * search popup replaces the list with server search results, converted to the same bean type.
 * onStart loads again when sticky events from other screens carry their trigger values, and
 * onDestroy removes the patrol event it read. The empty-state text view is shown or hidden after
 * each load, filter or search.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.BacklogAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchMatter;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventFinishBeach;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.popup.SearchPopup;
import com.zenlanor.abeachpatrolassistant.widget.popup.SlideFromTopPopup;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BacklogFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.backlog_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.backlog_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.backlog_search)
    LinearLayout search;
    @BindView(R.id.backlog_screen)
    LinearLayout screen;
    @BindView(R.id.backlog_ll)
    LinearLayout mLinearLayout;//PoPu的父布局
    @BindView(R.id.fragment_no_data)
    TextView fragment_no_data;

    /**
     * Holds the sticky patrol event read in onStart, so onDestroy can remove that same instance
     * from the bus.
     */
    private EventFinishBeach mStickyEvent;

    /**
     * Full item set: getData fills it and search replaces it, while getScreenMatter only reads it
     * and hands the adapter a separate filtered list.
     */
    ArrayList<MyDealt.ResultBean> list = new ArrayList<>();
    BacklogAdapter mAdapter;

    /**
     * Bundle key written by newInstance and read back in initView.
     */
    private static final String ARG_POSITION = "position";
    private int position;
    private SlideFromTopPopup mSlideFromTopPopup;
    private SearchPopup mSearchPopup;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_backlog;
    }

    @Override
    protected void initView() {
        // Precondition: the fragment must be created through newInstance, since getArguments() is
        // otherwise null here.
        position = getArguments().getInt(ARG_POSITION);


    }

    @Override
    protected void initListener() {

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        /*筛选*/
        mSlideFromTopPopup = new SlideFromTopPopup(getActivity());
        /*搜索*/
        mSearchPopup = new SearchPopup(getActivity());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky events stay on the bus after posting, so a screen started later still receives
        // them; a patrol event whose end value is "end" triggers a reload.
        mStickyEvent = EventBus.getDefault().getStickyEvent(EventFinishBeach.class);
        if (mStickyEvent != null) {
            if ("end".equals(mStickyEvent.getEnd())) {
                getData();
            }
        }

        // This event is only read and never removed here, so every later onStart that sees "yes"
        // loads again.
        ProblemSolvingEvent problemSolvingEvent = EventBus.getDefault().getStickyEvent(ProblemSolvingEvent.class);
        if (problemSolvingEvent != null) {
            if ("yes".equals(problemSolvingEvent.getYes())) {
                getData();
            }
        }

    }

    @Override
    protected void initData() {
        // The adapter starts out with the same list instance that the callbacks below clear and
        // fill.
        mAdapter = new BacklogAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        //获取数据
        getData();
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSlideFromTopPopup.isShowing()) {

                }
                mSlideFromTopPopup.showPopupWindow(mLinearLayout);
            }
        });
        mSlideFromTopPopup.setSlideFromItemListener(new SlideFromTopPopup.SlideFromItemListener() {
            @Override
            public void item(int position) {
                // Maps popup rows to actions: row 0 loads the full list from the server, rows 1 to
                // 5 filter the loaded list by the matching type label, and any other position does
                // nothing.
                switch (position) {
                    case 0:
                        //全部
                        getData();
                        break;
                    case 1:
                        //自行处理
                        getScreenMatter("自行处理");
                        break;
                    case 2:
                        getScreenMatter("上报");
                        break;
                    case 3:
                        getScreenMatter("委派");
                        break;
                    case 4:
                        getScreenMatter("公众举报");
                        break;
                    case 5:
                        getScreenMatter("督导");
                        break;
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchPopup.isShowing()) {

                }

                mSearchPopup.showPopupWindow(mLinearLayout);
            }
        });

        mSearchPopup.setSearchFromItemListener(new SearchPopup.SearchFromItemListener() {
            @Override
            public void item(String keyword) {
                // The progress dialog is closed in onNext after the list is updated, or in
                // onError.
                MaterialDialog materialDialog = DialogUtils.loadDialog(getActivity(), "正在搜索数据...");
                Map<String, String> map = MapApi.getSearchMatter(User.getUser().getUserId(), keyword, "0");
                NETServiceManager.getAppZjmsService().searchMatter(map)
                        .compose(SchedulerTransformer.<SearchMatter>transformer())
                        .compose(BacklogFragment.this.<SearchMatter>bindToLifecycle())
                        .safeSubscribe(new DefaultObserver<SearchMatter>() {
                            @Override
                            public void onNext(SearchMatter searchMatter) {
                                if (searchMatter != null) {
                                    List<SearchMatter.ResultBean> result = searchMatter.getResult();
                                    // Search results use a different bean class, so they are
                                    // written to JSON and read back as MyDealt.ResultBean, and the
                                    // same adapter can show them.
                                    String s = JsonUtils.objectToString(result);
                                    try {
                                        List<MyDealt.ResultBean> resultBeen = JsonUtils.stringToList(s, MyDealt.ResultBean.class);
                                        // The list is cleared before the size check, so an empty
                                        // or null result leaves it empty.
                                        list.clear();
                                        if (result != null) {
                                            if (result.size() > 0) {
                                                list.addAll(resultBeen);
                                                fragment_no_data.setVisibility(View.GONE);
                                            } else {
                                                fragment_no_data.setText("没有搜索数据");
                                                fragment_no_data.setVisibility(View.VISIBLE);
                                                ToastUtils.showLong("没有搜索数据");
                                            }
                                        } else {
                                            ToastUtils.showLong("没有数据");
                                        }

                                        materialDialog.dismiss();
                                        // The adapter gets the shared list, so a later filter
                                        // works on the search results rather than on the full
                                        // load.
                                        mAdapter.setNewData(list);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                materialDialog.dismiss();
                                ToastUtils.showLong(e.toString());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * 筛选对应的类型
     */
    private void getScreenMatter(String type) {
        // A new list is built so the shared list stays whole and a later filter choice still sees
        // every item. Matching uses exact equals on getProbType, which must be non-null for each
        // item. Example: with items of types A, B, A, filtering on A shows two rows.
        ArrayList<MyDealt.ResultBean> list1 = new ArrayList<>();
        WLog.e(list.toString());
        for (int i = 0; i < list.size(); i++) {
            MyDealt.ResultBean resultBeanX = list.get(i);
            WLog.e(resultBeanX.toString());
            if (resultBeanX.getProbType().equals(type)) {
                WLog.e(resultBeanX.toString());
                list1.add(resultBeanX);
            }
        }
        // From here the adapter holds list1, not the shared list.
        mAdapter.setNewData(list1);
        if (list1.size() == 0) {
            ToastUtils.showLong("没有该类型数据");
            fragment_no_data.setText("没有该类型数据");
            fragment_no_data.setVisibility(View.VISIBLE);
        } else {
            fragment_no_data.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取待办数据
     */
    private void getData() {
        // Fetches every pending matter for the logged-in user.
        Map<String, String> map = MapApi.getMyDealt(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().getMyDealt(map)
                .compose(SchedulerTransformer.<MyDealt>transformer())
                .safeSubscribe(new DefaultObserver<MyDealt>() {
                    @Override
                    public void onNext(MyDealt myDealt) {
                        if (myDealt != null) {
                            // Only a true status changes the data; a false status keeps the old
                            // rows and shows the empty view with whatever text it last had.
                            if (myDealt.isStatus()) {
                                list.clear();
                                fragment_no_data.setVisibility(View.GONE);
                                List<MyDealt.ResultBean> result = myDealt.getResult();
                                if (result != null) {
                                    // An empty result shows the placeholder, but the empty list
                                    // still goes to the adapter below so old rows are cleared.
                                    if (result.size() == 0) {
                                        fragment_no_data.setText("暂无待办数据");
                                        fragment_no_data.setVisibility(View.VISIBLE);
                                    }
                                    // The shared list gets copies of the element references, while
                                    // the adapter is handed result itself.
                                    list.addAll(result);
                                    mAdapter.setNewData(result);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                fragment_no_data.setVisibility(View.VISIBLE);
                            }

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong(e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Factory that stores the position in the arguments Bundle, which Android restores when it
     * recreates the fragment.
     */
    public static BacklogFragment newInstance(int position) {
        BacklogFragment f = new BacklogFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return (f);
    }

    @Override
    public void onRefresh() {
        // getData returns before the response arrives, so the spinner stops and load-more is
        // turned back on right away.
        mAdapter.setEnableLoadMore(false);
        getData();
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onDestroy() {
        // Only the patrol event is removed; the problem-solving sticky event stays on the bus.
        super.onDestroy();
        if (mStickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(mStickyEvent);
        }
    }
}
