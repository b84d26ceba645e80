/*
 * Lists the current user's items in a swipe-to-refresh list whose adapter displays one shared
 * ArrayList. Three sources write into that list: getData for unfiltered pages, getScreenMatter for
 * pages filtered by a type picked in the top popup, and the search popup for keyword results. Each
 * source either clears and refills the list or appends to it, then updates the empty-state text.
 * The Type field records which source load-more continues: the page counter for unfiltered data,
 * or ScreenPage plus the last chosen type. initData wires everything and fetches the first page,
 * and onStart fetches it again when a sticky ProblemSolvingEvent carries "yes".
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.HaveAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyFul;
import com.zenlanor.abeachpatrolassistant.mode.bean.ScreenMatter;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchMatter;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.widget.popup.SearchPopup;
import com.zenlanor.abeachpatrolassistant.widget.popup.SlideFromTopPopup;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 已办事项
 */
public class HaveDoneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.have_done_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.done_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.have_no_data)
    TextView have_no_data;

    private static final String ARG_POSITION = "position";
    HaveAdapter mAdapter;

    private int position;

    /**
     * Handed to mAdapter in initData; every first-page load clears and refills this list, and
     * load-more appends to it, before notifying the adapter.
     */
    ArrayList<MyFul.ResultBean> list = new ArrayList<MyFul.ResultBean>();

    @BindView(R.id.done_search)
    LinearLayout search;

    @BindView(R.id.done_screen)
    LinearLayout screen;
    @BindView(R.id.have_ll)
    LinearLayout mLinearLayout;

    private SlideFromTopPopup mSlideFromTopPopup;
    private SearchPopup mSearchPopup;

    /**
     * Filter type last picked in the slide-down popup, "1" to "5"; filtered load-more sends it
     * again with the next ScreenPage.
     */
    String type = "";
    /**
     * Page index for filtered loads; reset when a filter is picked and incremented on each
     * filtered load-more.
     */
    int ScreenPage = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_done;
    }

    @Override
    protected void initView() {

        // getArguments() is non-null only when the fragment was built through newInstance, which
        // stores this position.
        position = getArguments().getInt(ARG_POSITION);
        mSlideFromTopPopup = new SlideFromTopPopup(getActivity());
        mSearchPopup = new SearchPopup(getActivity());
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    /**
     * Runs after initView, so both popups already exist when their listeners are attached below.
     */
    @Override
    protected void initData() {
        mAdapter = new HaveAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The first visible child's top decides whether pull-to-refresh may start. For example, a
        // top of -30 means the list is scrolled and refresh is disabled, while an empty list
        // counts as 0 and keeps refresh enabled.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0)
                                ? 0 : recyclerView.getChildAt(0).getTop();

                boolean enable=topRowVerticalPosition >= 0;
                // 当列表滑动到顶部的时候，让 RecyclerView 所在的 SwipeRefreshLayout 可用，
                // 否则会与 RecyclerView 滑动冲突。
                mSwipeRefreshLayout.setEnabled(enable);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Each tap shows the filter popup anchored to mLinearLayout; a pick arrives in the item
        // listener below.
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSlideFromTopPopup.isShowing()) {

                }
                mSlideFromTopPopup.showPopupWindow(mLinearLayout);
            }
        });

        // Index 0 returns to the unfiltered list. Indices 1 to 5 select filter type "1" to "5" and
        // always fetch page "0". Other indices are ignored. Type records which mode load-more
        // continues in; each pick pages its list from the start again.
        mSlideFromTopPopup.setSlideFromItemListener(new SlideFromTopPopup.SlideFromItemListener() {
            @Override
            public void item(int i) {
                ScreenPage = 0;
                // A filtered or unfiltered load-more that reached its end called loadMoreEnd, so
                // load-more is switched back on before the new list loads.
                mAdapter.setEnableLoadMore(true);
                switch (i) {
                    case 0:
                        // getData also sets Type to 0 itself, so this line only repeats that.
                        Type = 0;
                        getData(1);
                        break;
                    case 1:
                        Type=1;
                        type="1";
                        getScreenMatter(type,"0");
                        break;
                    case 2:
                        Type=1;
                        type="2";
                        getScreenMatter(type,"0");
                        break;
                    case 3:
                        Type=1;
                        type="3";
                        getScreenMatter(type,"0");
                        break;
                    case 4:
                        Type=1;
                        type="4";
                        getScreenMatter(type,"0");
                        break;
                    case 5:
                        Type=1;
                        type="5";
                        getScreenMatter(type,"0");
                        break;
                }
            }
        });

        // Search keeps Type unchanged, so a load-more after a search continues whichever paged
        // mode was active before it.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSearchPopup.isShowing()) {

                }
                mSearchPopup.showPopupWindow(mLinearLayout);
            }
        });
        mSearchPopup.setSearchFromItemListener(new SearchPopup.SearchFromItemListener() {
            @Override
            public void item(String s) {
                final MaterialDialog materialDialog = DialogUtils.loadDialog(getActivity(), "正在搜索数据...");
                // The entered text s is sent with the user id; the result replaces the list in one
                // request, with no paging.
                Map<String, String> searchMatter = MapApi.getSearchMatter(User.getUser().getUserId(), s, "1");
                NETServiceManager.getAppZjmsService().searchMatter(searchMatter).compose(SchedulerTransformer.transformer()).compose(HaveDoneFragment.this.bindToLifecycle()).safeSubscribe(new DefaultObserver<SearchMatter>() {
                    @Override
                    public void onNext(SearchMatter searchMatter) {
                        if (searchMatter != null) {
                            List<SearchMatter.ResultBean> result = searchMatter.getResult();
                            // Serializing the search results and reading them back as
                            // MyFul.ResultBean lets the shared list and adapter show them without
                            // a second bean type.
                            String s = JsonUtils.objectToString(result);
                            try {
                                List<MyFul.ResultBean> resultBeen = JsonUtils.stringToList(s, MyFul.ResultBean.class);
                                // The list is emptied before the null check, so a null result
                                // still leaves an empty list on screen.
                                list.clear();
                                if (result != null) {
                                    if (result.size() > 0) {
                                        list.addAll(resultBeen);
                                        have_no_data.setVisibility(View.GONE);

                                    }else{
                                        have_no_data.setText("没有搜索数据");
                                        have_no_data.setVisibility(View.VISIBLE);
                                        ToastUtils.showLong("没有搜索数据");
                                    }
                                }else{
                                    ToastUtils.showLong("没有数据");
                                }

                                materialDialog.dismiss();
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search shows the exception text and leaves the current list
                        // untouched.
                        materialDialog.dismiss();
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        getData(1);
    }
    /**
     * Loads one page of items filtered by type. Page "0" replaces the whole list and a later page
     * is appended to it. page is the page index as a string.
     */
    private void getScreenMatter(String type,String page) {
        final MaterialDialog materialDialog = DialogUtils.loadDialog(getActivity(), "正在搜索数据...");
        // The page argument is a string here, unlike the int page field used by getData. Inside
        // the observer, page refers to this parameter.
        Map<String, String> screenMatter = MapApi.getScreenMatter(User.getUser().getUserId(), type, page);

        // bindToLifecycle stops delivery once the fragment's lifecycle ends, so the observer does
        // not touch views that have been unbound.
        NETServiceManager.getAppZjmsService().screenMatter(screenMatter).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle()).safeSubscribe(new DefaultObserver<ScreenMatter>() {
            @Override
            public void onNext(ScreenMatter screenMatter) {
                if (screenMatter != null) {
                    List<ScreenMatter.ResultBean> result = screenMatter.getResult();
                    String s = JsonUtils.objectToString(result);
                    try {
                        List<MyFul.ResultBean> resultBeen = JsonUtils.stringToList(s, MyFul.ResultBean.class);
                        if ("0".equals(page)) {
                            list.clear();
                        }
                        // A null result ends load-more and only shows a toast, without the
                        // empty-state text; an empty later page only ends load-more.
                        if (result != null) {
                            if (result.size() > 0) {
                                have_no_data.setVisibility(View.GONE);
                                list.addAll(resultBeen);
                                mAdapter.loadMoreComplete();
                            }else if ("0".equals(page)) {
                                have_no_data.setText("没有该类型数据");
                                have_no_data.setVisibility(View.VISIBLE);
                                ToastUtils.showLong("没有该类型数据");
                            }else{
                                mAdapter.loadMoreEnd();
                            }
                        }else{
                            ToastUtils.showLong("没有数据");
                            mAdapter.loadMoreEnd();
                        }



                        // Dismissing and notifying happen only after a successful conversion; the
                        // page-0 clear and any appended rows become visible together.
                        materialDialog.dismiss();
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onError(Throwable e) {
                materialDialog.dismiss();
                ToastUtils.showLong(e.toString());
                // A failed filtered load ends load-more, and the list keeps what it already had. A
                // new filter pick switches load-more back on.
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getStickyEvent does not remove the event, so every start reloads the first page as long
        // as a "yes" event stays posted.
        ProblemSolvingEvent stickyEvent = EventBus.getDefault().getStickyEvent(ProblemSolvingEvent.class);
        if (stickyEvent != null && "yes".equals(stickyEvent.getYes())) {
            getData(1);
        }
    }

    /**
     * Page index for unfiltered loads. getData(1) resets it to 0, and each getData(2) increments
     * it before the request, so the first load-more asks for page "1".
     */
    private int page = 0;
    /**
     * 0 means load-more calls getData(2); 1 means it calls getScreenMatter with type and
     * ScreenPage. Only a filter pick sets it to 1.
     */
    private int Type = 0;

    /**
     * p == 1 reloads the first page and replaces the list; p == 2 fetches the next page and
     * appends it. Any other value only resets Type.
     */
    private void getData(int p) {
        // Any call, including refresh and onStart, puts load-more back into unfiltered mode.
        Type = 0;
        if (p == 1) {
            page = 0;
            Map<String, String> myFul = MapApi.getMyFul(User.getUser().getUserId(), page + "");
            // Unlike getScreenMatter, this request shows no loading dialog.
            NETServiceManager.getAppZjmsService().getMyFul(myFul).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<MyFul>() {
                @Override
                public void onNext(MyFul myFul) {
                    if (myFul != null) {
                        if (myFul.isStatus()) {
                            // On status true the old rows are dropped even when result is null,
                            // which leaves an empty list.
                            list.clear();
                            have_no_data.setVisibility(View.GONE);
                            List<MyFul.ResultBean> result = myFul.getResult();
                            if (result != null) {
                                list.addAll(result);
                                if (result.size() == 0) {
                                    have_no_data.setText("暂无已办数据");
                                    have_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // On status false the list stays as it was, and the empty text keeps
                            // whatever wording it last had.
                            have_no_data.setVisibility(View.VISIBLE);
                        }

                    }


                }

                // A failed first-page load changes nothing on screen.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else if (p == 2) {
            page++;
            Map<String, String> myFul = MapApi.getMyFul(User.getUser().getUserId(), page + "");
            NETServiceManager.getAppZjmsService().getMyFul(myFul).compose(SchedulerTransformer.transformer()).safeSubscribe(new DefaultObserver<MyFul>() {
                @Override
                public void onNext(MyFul myFul) {
                    if (myFul != null) {
                        if (myFul.isStatus()) {
                            have_no_data.setVisibility(View.GONE);
                            List<MyFul.ResultBean> result = myFul.getResult();
                            if (result != null && result.size() > 0) {
                                // addData adds the rows through the adapter and updates it itself,
                                // so no notifyDataSetChanged call is needed here.
                                mAdapter.addData(result);
                                mAdapter.loadMoreComplete();
                            } else {
                                // A null or empty page ends paging; the counter keeps its
                                // incremented value until the next getData(1).
                                mAdapter.loadMoreEnd();
                            }

                        } else {
                            mAdapter.loadMoreEnd();
                        }

                    }


                }

                @Override
                public void onError(Throwable e) {
                    mAdapter.loadMoreEnd();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * The position is stored in the arguments so that it survives re-creation of the fragment;
     * initView reads it back.
     */
    public static HaveDoneFragment newInstance(int position) {
        HaveDoneFragment f = new HaveDoneFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    public HaveDoneFragment() {
    }

    /**
     * The request is asynchronous, so the spinner is hidden and load-more is re-enabled before the
     * response arrives.
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);
        getData(1);
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off while a page loads. In the short-list branch it stays off
        // until the scroll listener finds the list at its top again.
        mSwipeRefreshLayout.setEnabled(false);
        // A list of fewer than 15 rows is treated as having no further page. For example, 12 rows
        // end load-more without a request, and passing true asks the adapter to hide its footer.
        if (mAdapter.getData().size() < 15) {
            mAdapter.loadMoreEnd(true);
        } else {

            if (Type == 0) {
                getData(2);
            } else if (Type == 1){
                // The index is raised before the request, so after a pick (page "0") the first
                // load-more asks for page "1".
                ScreenPage++;
                getScreenMatter(type,""+ScreenPage);
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
    }
}
