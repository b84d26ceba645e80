/*
 * Lets the user type a beach name and lists the matching beaches the server returns. initData
 * gives SearchBeachAdapter the mBeachs list. Each search clears and refills that same list and
 * then notifies the adapter. A tap on the search image trims the text and refuses empty input with
 * a toast. Otherwise it runs getSeach, which shows a loading dialog while the request, bound to
 * the activity's lifecycle, is in flight.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.SearchBeachAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchBeach;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索 beach names
 */
public class SearchBeachActivity extends BaseActivity {


    @BindView(R.id.tfd_beach_search)
    EditText mTfdBeachSearch;
    @BindView(R.id.tfd_beach_image)
    ImageView mTfdBeachImage;
    @BindView(R.id.tfd_rv)
    RecyclerView mTfdRv;
    @BindView(R.id.no_data)
    TextView no_data;

    SearchBeachAdapter mSearchBeachAdapter;

    /**
     * Never reassigned, so the list passed to SearchBeachAdapter in initData is the same object
     * that getSeach clears and refills.
     */
    private List<SearchBeach.ResultBean.BeachsBean> mBeachs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_beach;
    }

    @Override
    protected void initEvent() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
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

    @Override
    protected void initData() {
        mTfdRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty mBeachs list; rows appear only after a search fills
        // it.
        mSearchBeachAdapter = new SearchBeachAdapter(this, mBeachs);
        mSearchBeachAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mTfdRv.setAdapter(mSearchBeachAdapter);
    }


    @OnClick(R.id.tfd_beach_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tfd_beach_image:
                // Trimming first means input of only spaces counts as empty and shows the toast
                // instead of sending a request.
                String search = mTfdBeachSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showLong("请填写搜索内容");
                } else {
                    getSeach(search);
                }
                break;
            default:
                break;
        }
    }


    private void getSeach(String search) {
        MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在搜索数据...");
        // The request map takes the current user's id, a fixed "0" and the trimmed search text.
        Map<String, String> searchBeach = MapApi.getSearchBeach(User.getUser().getUserId(),"0", search);
        // The scheduler transformer and bindToLifecycle are applied before subscribing, so this
        // subscription is tied to the activity's lifecycle.
        NETServiceManager.getAppZjmsService().getSearchBeach(searchBeach).compose(SchedulerTransformer.transformer()).compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<SearchBeach>() {
                    @Override
                    public void onNext(SearchBeach searchBeach) {
                        if (searchBeach != null) {
                            SearchBeach.ResultBean result = searchBeach.getResult();
                            if (result != null) {
                                List<SearchBeach.ResultBean.BeachsBean> beachs = result.getBeachs();
                                // Old results are cleared before the new ones are checked, so a
                                // reply whose beach list is missing or empty leaves the list
                                // empty.
                                mBeachs.clear();
                                // For example, a reply with three beaches hides no_data and shows
                                // three rows, while a reply with zero shows no_data over an empty
                                // list.
                                if (beachs != null&&beachs.size() >0) {
                                    no_data.setVisibility(View.GONE);
                                    mBeachs.addAll(result.getBeachs());
                                    mSearchBeachAdapter.notifyDataSetChanged();
                                } else {
                                    no_data.setVisibility(View.VISIBLE);
                                    mSearchBeachAdapter.notifyDataSetChanged();
                                }
                            }
                            // The dialog is dismissed here only when the reply object is not null;
                            // a reply whose result is null dismisses it without touching the list.
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and the exception's text is shown as a
                        // toast, while the list keeps its previous results.
                        materialDialog.dismiss();
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
