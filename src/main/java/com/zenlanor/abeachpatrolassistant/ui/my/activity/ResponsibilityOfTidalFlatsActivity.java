/*
 * Lists the tidal flats assigned to the logged-in user and opens a detail screen for a tapped one.
 * The user record is read as JSON from the "info" preferences store, and its beach list feeds a
 * MyBeachAdapter. A tap requests that beach's ViewBech data over the network, posts it as a sticky
 * EventBus event and starts BeachInfoActivity. initEvent must run before initData, because
 * initEvent creates spUtils and the list's layout manager.
 */
package com.zenlanor.abeachpatrolassistant.ui.my.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.MyBeachAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.BeachInfoActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我负责的滩涂
 */

public class ResponsibilityOfTidalFlatsActivity extends BaseActivity {


    @BindView(R.id.my_rv)
    RecyclerView myRv;
    /**
     * Created only when the stored user has at least one beach; otherwise it stays null and the
     * list gets no adapter.
     */
    MyBeachAdapter myBeachAdapter;
    SPUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_responsibil_of_tidal_flats;
    }

    @Override
    protected void initEvent() {
        // getActionBar returns null when the theme has no framework action bar, so the Up arrow is
        // enabled only when one exists. onOptionsItemSelected handles taps on it by closing this
        // screen.
        ActionBar actionBar = getActionBar();
        if (actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        spUtils = SPUtils.getInstance("info");
        myRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // If stringToObject yields null, or the beach list is null or empty, no adapter is set and
        // the list stays empty.
        String info = spUtils.getString("info");
        UserLogin.ResultBean resultBean = JsonUtils.stringToObject(info, UserLogin.ResultBean.class);
        if (resultBean!=null){
            // Final so the click listener can index it by the tapped position; the same list is
            // passed to the adapter, so positions line up.
            final List<UserLogin.ResultBean.BeachBean> beach = resultBean.getBeach();
            if (beach!=null&&beach.size()>0){
                myBeachAdapter = new MyBeachAdapter(this,beach);
                myRv.setAdapter(myBeachAdapter);
                myBeachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The loading dialog is shown before the id check, so both branches below,
                        // including the else, have to dismiss it.
                        final MaterialDialog materialDialog = DialogUtils.loadDialog(ResponsibilityOfTidalFlatsActivity.this,"正在加载数据...");
                        final String userId = User.getUser().getUserId();
                        final String beachId = beach.get(position).getBeachId();
                        if (userId!=null&&beachId!=null){
                            // MapApi builds the request parameters from both ids; the
                            // DefaultObserver below handles the result.
                            Map<String, String> viewBech = MapApi.getViewBech(userId, beachId);
                            NETServiceManager.getAppZjmsService().getViewBech(viewBech)
                                    .compose(SchedulerTransformer.<ViewBech>transformer())
                                    .safeSubscribe(new DefaultObserver<ViewBech>() {
                                        @Override
                                        public void onNext(ViewBech viewBech) {
                                            if (viewBech!=null){
                                                // postSticky keeps this ViewBech in EventBus after
                                                // delivery, so a subscriber that registers after
                                                // this post still receives it.
                                                EventBus.getDefault().postSticky(viewBech);
                                            }
                                            // Navigation runs one second later on a Handler bound
                                            // to the calling thread's looper. It happens even when
                                            // viewBech is null, in which case no new sticky event
                                            // is posted.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    materialDialog.dismiss();
                                                    Intent beachIntent = new Intent(ResponsibilityOfTidalFlatsActivity.this, BeachInfoActivity.class);
                                                    startActivity(beachIntent);
                                                }
                                            },1000);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the dialog closes and the exception text
                                            // is shown; no navigation happens.
                                            materialDialog.dismiss();
                                            ToastUtils.showLong(e.toString());
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            // A null user id or beach id skips the request, and only the dialog is
                            // closed.
                            materialDialog.dismiss();
                        }
                    }
                });
            }
        }
    }
}
