/*
 * Lets the user search their own beaches by name and lists the hits. initEvent finds the views.
 * initData attaches MySearchBeachAdapter to the shared mBeachs list and hooks up the search icon,
 * so each tap with non-blank text calls getSearch. getSearch shows a loading dialog, queries the
 * service with the user id and the text, and on a reply replaces mBeachs in place and toggles the
 * no-data label. The request is tied to the activity's lifecycle through bindToLifecycle.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.MySearchBeachAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.SeaMyAllBeach;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索我的滩涂: searches the user's beaches by name; a found beach opens the supervision order
 * form (MySearchBeachAdapter).
 */
public class MySearchBeachActivity extends BaseActivity {

    EditText mSearchEdit;
    ImageView mSearchImage;
    RecyclerView mSearchRv;
    TextView no_data;

    /**
     * The adapter wraps this list, so results are changed in place.
     */
    private List<SeaMyAllBeach.ResultBean.BeachsBean> mBeachs = new ArrayList<>();
    MySearchBeachAdapter mMySearchBeachAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_search_beach;
    }

    @Override
    protected void initEvent() {
        // Null-checked because a theme without a framework action bar returns none here; the up
        // arrow then stays hidden.
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        mSearchEdit = findViewById(R.id.my_search_edit);
        mSearchImage = findViewById(R.id.my_search_image);
        mSearchRv = findViewById(R.id.my_search_rv);
        no_data = findViewById(R.id.no_data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen rather than navigating to a parent activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same list object, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        mMySearchBeachAdapter = new MySearchBeachAdapter(this, mBeachs);
        mSearchRv.setAdapter(mMySearchBeachAdapter);
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes input of only spaces count as empty, so it shows the toast and sends
                // no request.
                String search = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showLong("请填写搜索内容");
                } else {
                    getSearch(search);
                }
            }
        });
    }

    private void getSearch(String search) {
        // Opened before the request and dismissed in both onNext and onError.
        MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在搜索数据...");
        // The request map pairs the logged-in user's id with the trimmed search text.
        Map<String, String> map = MapApi.getSeaMyAllBeach(User.getUser().getUserId(), search);
        NETServiceManager.getAppZjmsService().getSeaMyAllBeach(map)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<SeaMyAllBeach>() {
                    @Override
                    public void onNext(SeaMyAllBeach seaMyAllBeach) {
                        materialDialog.dismiss();
                        // A null body or result leaves the previous list and label as they were,
                        // though the dialog is still closed.
                        if (seaMyAllBeach != null && seaMyAllBeach.getResult() != null) {
                            List<SeaMyAllBeach.ResultBean.BeachsBean> beachs = seaMyAllBeach.getResult().getBeachs();
                            // Old results go first, so a search with no hits leaves an empty list.
                            mBeachs.clear();
                            if (beachs != null) {
                                mBeachs.addAll(beachs);
                            }
                            // Example: a reply with three beaches hides the label, while one with
                            // a null or empty beach list shows it over an empty list.
                            no_data.setVisibility(mBeachs.size() > 0 ? View.GONE : View.VISIBLE);
                            mMySearchBeachAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the dialog: the list keeps its last results and no
                        // message is shown.
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
