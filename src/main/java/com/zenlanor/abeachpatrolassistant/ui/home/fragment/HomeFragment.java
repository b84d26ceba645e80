/*
 * Drives the home screen: a carousel of notices, a message list, a to-do count badge and shortcut
 * buttons that depend on the user's role. initData loads the message list through getPush, shows
 * or hides buttons by the user's type and fetches the carousel, while onStart refreshes the to-do
 * count on each start. Message reloads are also triggered by a local broadcast and by a sticky
 * ProblemSolvingEvent. The fragment registers with EventBus and LocalBroadcastManager in its setup
 * methods and unregisters from both in onDestroy, and every network call is composed with
 * SchedulerTransformer and bindToLifecycle.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.PushAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllMessage;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealtCount;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewCarousel;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ProblemSolvingEvent;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.ToDoList;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.exchange.activity.NoticeDetailsActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.AddressBookActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.CollectionDataActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.ChooseBeachesActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach.StartTourBeachActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.HomeBeannerHolderView;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_banner_image)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.home_to_do_list)
    RadioButton home_to_do_list;
    @BindView(R.id.data_collection)
    RadioButton data_collection;
    @BindView(R.id.home_address_book)
    RadioButton home_address_book;
    @BindView(R.id.button_4)
    RadioButton mButton4;
    @BindView(R.id.button_1)
    AppCompatButton mButton1;
    @BindView(R.id.home_fragment_rv)
    RecyclerView home_fragment_rv;

    /**
     * Backing list of PushAdapter. getPush clears and refills this same instance, so the adapter
     * sees each change once notifyDataSetChanged is called.
     */
    private List<AllMessage.ResultBean> mResultBeen;
    PushAdapter mPushAdapter;
    /**
     * Count badge drawn on the to-do button; it is null until initView builds it, which the count
     * callback checks.
     */
    private Badge badge;
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Sticky subscription: on register, the last ProblemSolvingEvent posted as sticky is delivered
     * at once on the main thread, so a fragment created after the post still reloads its messages.
     * Only the text "yes" triggers getPush.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ProblemSolvingEvent resultBean) {
        if (resultBean.getYes().equals("yes")) {
            getPush();
        }
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Anchors the badge to the top end of the to-do button, offset by 25 and 11 with 6
        // padding, where the true flags mark these as dp values. The drag listener does nothing.
        badge = new QBadgeView(getActivity()).bindTarget(home_to_do_list)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(25, 11, true)
                .setBadgePadding(6, true).setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });

    }

    @Override
    protected void initListener() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);

        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent through LocalBroadcastManager with exactly this action string reach
        // the receiver.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        //创建广播接收者
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WLog.e("收到消息");
                // Reloads the messages, then posts a sticky ProblemSolvingEvent. This fragment,
                // while registered, also receives it, and the last value stays on the bus for
                // subscribers that register later.
                getPush();
                //发送粘性数据
                EventBus.getDefault().postSticky(new ProblemSolvingEvent("yes"));
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        home_fragment_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mResultBeen = new ArrayList<>();
        mPushAdapter = new PushAdapter(getActivity(), mResultBeen);
        home_fragment_rv.setAdapter(mPushAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the badge count is fetched again whenever the user comes back to
        // this screen.
        getMyDealtCount();
    }

    @Override
    protected void initData() {

        //首页的消息推送
        getPush();
        //根据角色对数据进行筛选
        String typeUser = User.getUser().getTypeUser();
        // The first and third role strings hide data collection and show button_4, and the second
        // does the reverse. Any other value leaves both as the layout set them.
        switch (typeUser) {
            case "镇级滩涂长":
                data_collection.setVisibility(View.GONE);
                mButton4.setVisibility(View.VISIBLE);
                break;
            case "村级滩涂长":
                data_collection.setVisibility(View.VISIBLE);
                mButton4.setVisibility(View.GONE);
                break;
            case "市级滩涂长":
                data_collection.setVisibility(View.GONE);
                mButton4.setVisibility(View.VISIBLE);
                break;

        }
        //获取轮播图
        Map<String, String> map = MapApi.getViewCarousel(User.getUser().getUserId());
        // Fetches the carousel for the current user id. Because of safeSubscribe, an exception
        // thrown in onNext is passed to onError, which shows the default photo; for example, a
        // null result list fails at size() and ends there.
        NETServiceManager.getAppZjmsService().viewCarousel(map)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<ViewCarousel>() {
                    @Override
                    public void onNext(ViewCarousel viewCarousel) {

                        if (viewCarousel != null) {
                            List<ViewCarousel.ResultBean> result = viewCarousel.getResult();
                            if (result.size() == 0) {
                                mConvenientBanner.setBackgroundResource(R.drawable.defaultphoto);
                            } else {
                                // Removes the default photo so it does not show behind the pages;
                                // each ResultBean becomes one page through HomeBeannerHolderView.
                                mConvenientBanner.setBackground(null);
                                //获取到数据
                                //设置图片
                                mConvenientBanner.setPages(
                                        new CBViewHolderCreator<HomeBeannerHolderView>() {
                                            @Override
                                            public HomeBeannerHolderView createHolder() {
                                                return new HomeBeannerHolderView();
                                            }
                                        }, result)
                                        //设置两个点图片
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // A tap opens the notice at that page index, passing
                                                // its id under the key
                                                // "NotificationAnnouncementFragment" along with its
                                                // title; result is the list captured in onNext, so
                                                // the index refers to that same list.
                                                Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
                                                intent.putExtra("NotificationAnnouncementFragment", result.get(position).getNoId());
                                                intent.putExtra("title", result.get(position).getTitle());
                                                startActivity(intent);
                                            }
                                        });
                            }


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure, or exception from onNext, leaves the banner on the
                        // default photo.
                        mConvenientBanner.setBackgroundResource(R.drawable.defaultphoto);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(3000);
    }

    /**
     * Replaces the whole message list with the server's result when status is true and empties it
     * when status is false; a null response changes nothing. Errors, including exceptions thrown
     * in onNext, end in the empty onError, so the list keeps its last content. The try logs
     * exceptions raised while the request is built and subscribed.
     */
    private void getPush() {
        try {
            Map<String, String> map = MapApi.getAllMessage(User.getUser().getUserId());
            NETServiceManager.getAppZjmsService().allMessage(map).compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<AllMessage>() {
                        @Override
                        public void onNext(AllMessage allMessage) {

                            if (allMessage != null) {
                                if (allMessage.isStatus()) {
                                    // Clear then addAll keeps the adapter's list instance; for
                                    // example, 3 old messages and 2 new ones leave exactly the 2
                                    // new ones.
                                    mResultBeen.clear();
                                    List<AllMessage.ResultBean> result = allMessage.getResult();
                                    mResultBeen.addAll(result);
                                    mPushAdapter.notifyDataSetChanged();
                                } else {
                                    if (mResultBeen != null) {
                                        mResultBeen.clear();
                                        mPushAdapter.notifyDataSetChanged();
                                    }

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
        } catch (Exception mE) {
            WLog.e(mE.toString());
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        mConvenientBanner.stopTurning();

    }

    @OnClick({R.id.home_to_do_list, R.id.data_collection, R.id.home_address_book, R.id.button_4, R.id.button_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_to_do_list:   //待办事宜
                EventBus.getDefault().post(new ToDoList("1"));
                break;
            case R.id.data_collection:  //数据采集
                startActivity(new Intent(mContext, CollectionDataActivity.class));
                break;
            case R.id.home_address_book: //通讯录
                startActivity(new Intent(mContext, AddressBookActivity.class));
                break;
            case R.id.button_4:
                startActivity(new Intent(mContext, ChooseBeachesActivity.class));
                break;
            case R.id.button_1:
                startActivity(new Intent(mContext, StartTourBeachActivity.class));
                break;
        }
    }

    /**
     * Sets the badge to the server's count when status is true and to 0 when it is false. A null
     * response or an error leaves the badge unchanged.
     */
    public void getMyDealtCount() {
        Map<String, String> map = MapApi.getMyDealtCount(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().myDealtCount(map).compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<MyDealtCount>() {
                    @Override
                    public void onNext(MyDealtCount myDealtCount) {

                        if (myDealtCount != null) {
                            if (myDealtCount.isStatus()) {
                                MyDealtCount.ResultBean result = myDealtCount.getResult();
                                if (badge != null) {
                                    badge.setBadgeNumber(result.getCount());
                                }

                            } else {
                                if (badge != null) {
                                    badge.setBadgeNumber(0);
                                }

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register from initView and the receiver's from initListener.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mItemViewListClickReceiver);
        // Released with the fragment; the false-status branch of getPush tests it for null before
        // clearing it.
        mResultBeen = null;
    }
}
