/*
 * Shows two server lists for the logged-in user, collected patrol trails and published billboards,
 * each row showing only a date, with a placeholder text when the server returns none. initData
 * attaches each list to its adapter and starts both loads, and a later sticky SaveBildEvent
 * reloads one of the two. Tapping a trail row passes that trail's points to PatrolPathActivity
 * through a sticky EventBus post. Tapping a billboard row passes the whole record to
 * PublicNoticeDetailsActivity the same way. The two add buttons read the saved login JSON to pick
 * a beach: directly when the user has one, and through a dialog when there are several.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.CollectionDataAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.CollectionUpdata;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBullBoard;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewTrail;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.SaveBildEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.PatrolPathActivity;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionDataActivity extends BaseActivity {


    @BindView(R.id.up_data_01)
    AppCompatButton mUpData01;
    @BindView(R.id.collection_rv1)
    RecyclerView mCollectionRv1;
    @BindView(R.id.up_data_02)
    AppCompatButton mUpData02;
    @BindView(R.id.collection_rv2)
    RecyclerView mCollectionRv2;
    @BindView(R.id.up_data_03)
    AppCompatButton mUpData03;
    @BindView(R.id.collection_rv3)
    RecyclerView mCollectionRv3;
    @BindView(R.id.text_rv1)
    TextView text_rv1;
    @BindView(R.id.text_rv2)
    TextView text_rv2;

    /**
     * Backing lists for ad1 and ad2. They are cleared and refilled in place, never reassigned,
     * because BaseQuickAdapter keeps the list it was built with and notifyDataSetChanged only
     * redraws that same list.
     */
    List<CollectionUpdata> collectionUpdatas1 = new ArrayList<CollectionUpdata>();
    List<CollectionUpdata> collectionUpdatas2 = new ArrayList<CollectionUpdata>();
    CollectionDataAdapter ad1;
    CollectionDataAdapter ad2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collecation_data;
    }

    @Override
    protected void initEvent() {
        // The subscriber below is sticky, so a SaveBildEvent posted before this activity existed
        // is delivered during this register call itself.
        EventBus.getDefault().register(this);
        mCollectionRv1.setLayoutManager(new LinearLayoutManager(this));
        mCollectionRv2.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void initData() {
        // Each adapter wraps its field list by reference, so the later addAll plus
        // notifyDataSetChanged in the load callbacks is enough to show new rows.
        ad1 = new CollectionDataAdapter(collectionUpdatas1);
        mCollectionRv1.setAdapter(ad1);
        ad2 = new CollectionDataAdapter(collectionUpdatas2);
        mCollectionRv2.setAdapter(ad2);
        // Both loads run at once and finish in any order; each touches only its own list, adapter
        // and placeholder text.
        getData();
        getBoardData();
    }

    /**
     * Posted elsewhere after a save; the value selects what to reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onResultEvent(SaveBildEvent event) {
        if (event != null) {
            // A value of 1 reloads billboards and 2 reloads trails. Any other value, or a null
            // event, does nothing.
            if (event.getSava() == 1) {
                getBoardData();
            } else if (event.getSava() == 2) {
                getData();
            }
        }
    }


    private void getData() {

        // Request parameters are built from the stored user's id only.
        Map<String, String> viewTrail = MapApi.getViewTrail(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().viewTrail(viewTrail)
                .compose(SchedulerTransformer.transformer())
                .compose(this.<ViewTrail>bindToLifecycle())
                .safeSubscribe(new DefaultObserver<ViewTrail>() {
                    @Override
                    public void onNext(ViewTrail viewTrail) {
                        if (viewTrail != null) {
                            final List<ViewTrail.ResultBean> result = viewTrail.getResult();
                            // The old rows are cleared only when the new result is non-empty. An
                            // empty result leaves earlier rows as they were and just shows
                            // text_rv1.
                            if (result.size() > 0) {
                                collectionUpdatas1.clear();
                                text_rv1.setVisibility(View.GONE);
                                List<CollectionUpdata> collectionUpdatas = new ArrayList<>();
                                // One row per result entry, in the same order, so a row position
                                // is also the index into result. Example: result of 3 trails gives
                                // rows 0..2 mapping to result.get(0..2).
                                for (int i = 0; i < result.size(); i++) {
                                    ViewTrail.ResultBean resultBean = result.get(i);
                                    collectionUpdatas.add(new CollectionUpdata(resultBean.getColDate()));
                                }
                                // The listener is replaced on every load and captures this load's
                                // result, so a tap indexes the same list the visible rows were
                                // built from.
                                ad1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ViewTrail.ResultBean resultBean = result.get(position);
                                        String locus = resultBean.getLocus();
                                        // locus holds points separated by ';'. For example "a;b;c"
                                        // becomes ["a","b","c"], copied into location in that
                                        // order.
                                        String[] split = locus.split(";");
                                        WLog.e(Arrays.toString(split) + "切割");
                                        List<String> location = new ArrayList<String>();
                                        for (int i = 0; i < split.length; i++) {
                                            location.add(split[i]);
                                        }
                                        // Sticky post, so a subscriber that registers after this
                                        // line, once the next activity starts, still receives the
                                        // point list.
                                        EventBus.getDefault().postSticky(location);
                                        startActivity(new Intent(CollectionDataActivity.this, PatrolPathActivity.class));
                                    }
                                });
                                collectionUpdatas1.addAll(collectionUpdatas);
                                ad1.notifyDataSetChanged();
                            } else {
                                text_rv1.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure is only shown as a long toast with the
                        // exception text. The lists stay unchanged.
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void getBoardData() {

        // Same flow as getData but for billboards, filling collectionUpdatas2, ad2 and text_rv2.
        Map<String, String> viewBullBoard = MapApi.getViewBullBoard(User.getUser().getUserId());
        NETServiceManager.getAppZjmsService().viewBullBoard(viewBullBoard)
                .compose(SchedulerTransformer.transformer())
                .compose(this.<ViewBullBoard>bindToLifecycle())
                .safeSubscribe(new DefaultObserver<ViewBullBoard>() {
                    @Override
                    public void onNext(ViewBullBoard viewBullBoard) {
                        if (viewBullBoard != null) {
                            final List<ViewBullBoard.ResultBean> result = viewBullBoard.getResult();
                            if (result.size() > 0) {
                                collectionUpdatas2.clear();
                                text_rv2.setVisibility(View.GONE);
                                List<CollectionUpdata> collectionUpdatas = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    ViewBullBoard.ResultBean resultBean = result.get(i);
                                    // Each billboard row shows its publish date, and positions
                                    // again match indexes into result.
                                    collectionUpdatas.add(new CollectionUpdata(resultBean.getPubdate()));
                                }
                                ad2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ViewBullBoard.ResultBean resultBean = result.get(position);
                                        // The whole ResultBean is posted sticky.
                                        // PublicNoticeDetailsActivity subscribes sticky to this
                                        // type, so it reads the record once it registers.
                                        EventBus.getDefault().postSticky(resultBean);
                                        startActivity(new Intent(CollectionDataActivity.this, PublicNoticeDetailsActivity.class));
                                    }
                                });
                                collectionUpdatas2.addAll(collectionUpdatas);
                                ad2.notifyDataSetChanged();
                            } else {
                                text_rv2.setVisibility(View.VISIBLE);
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


    @OnClick({R.id.up_data_01, R.id.up_data_02})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.up_data_01:
                // The login response is kept as JSON under key "info" in the "info" preferences
                // file. If it does not parse into a bean, the tap does nothing.
                String info = SPUtils.getInstance("info").getString("info");
                final UserLogin.ResultBean userBean = JsonUtils.stringToObject(info, UserLogin.ResultBean.class);
                if (userBean != null) {
                    final List<UserLogin.ResultBean.BeachBean> beach = userBean.getBeach();
                    if (beach != null) {
                        // Exactly one beach opens collection for it directly. More than one shows
                        // a picker first. A null or empty beach list does nothing.
                        if (beach.size() == 1) {
                            Intent intent = new Intent(this, BeachCollectionActivity.class);
                            intent.putExtra("beachId", beach.get(0).getBeachId());
                            intent.putExtra("beachName", beach.get(0).getBeachName());
                            startActivity(intent);
                        } else if (beach.size() > 1) {
                            // Names are added in beach order, so the dialog's `which` index picks
                            // the matching entry of beach.
                            List<String> ss = new ArrayList<>();
                            for (int i = 0; i < beach.size(); i++) {
                                ss.add(beach.get(i).getBeachName());
                            }
                            new MaterialDialog.Builder(this)
                                    .title("滩涂选择")
                                    .items(ss)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            Intent intent = new Intent(CollectionDataActivity.this, BeachCollectionActivity.class);
                                            // beach is final so the dialog callback can read the
                                            // same list the names came from.
                                            intent.putExtra("beachId", beach.get(which).getBeachId());
                                            intent.putExtra("beachName", beach.get(which).getBeachName());
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }
                    }

                }
                break;
            case R.id.up_data_02:
                String info2 = SPUtils.getInstance("info").getString("info");
                UserLogin.ResultBean userBean2 = JsonUtils.stringToObject(info2, UserLogin.ResultBean.class);
                if (userBean2 != null) {
                    final List<UserLogin.ResultBean.BeachBean> beach = userBean2.getBeach();
                    if (beach != null) {
                        if (beach.size() == 1) {
                            UserLogin.ResultBean.BeachBean beachBean = beach.get(0);
                            // The billboard screen receives only the beach id, unlike the
                            // collection screen, which also gets the name.
                            Intent intent = new Intent(this, AddBillboardActivity.class);
                            intent.putExtra("beachId", beachBean.getBeachId());
                            startActivity(intent);
                        } else if (beach.size() > 1) {
                            List<String> ss = new ArrayList<>();
                            for (int i = 0; i < beach.size(); i++) {
                                ss.add(beach.get(i).getBeachName());
                            }
                            new MaterialDialog.Builder(this)
                                    .title("滩涂选择")
                                    .items(ss)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                            Intent intent = new Intent(CollectionDataActivity.this, AddBillboardActivity.class);
                                            intent.putExtra("beachId", beach.get(which).getBeachId());
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
