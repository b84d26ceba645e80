/*
 * Shows the logged-in user's contacts grouped into expandable levels. initEvent gives the list a
 * vertical layout. initData requests the contacts for the user's id behind a loading dialog. On a
 * successful status, each row is filed by its conType under a group created on first use, and the
 * non-empty groups go to a new AddressBookAdapter and are expanded. A failed status or a request
 * error shows the empty-data text instead.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.AddressBookAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewCont;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewContLV0;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewContLV1;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressBookActivity extends BaseActivity {

    @BindView(R.id.address_rv)
    RecyclerView mAddressRv;
    /**
     * A new adapter is built on each successful response, not in initEvent.
     */
    AddressBookAdapter mAddressBookAdapter;
    /**
     * Empty-data text. It is hidden on a successful status and shown on a failed status or an
     * error.
     */
    @BindView(R.id.address_np_data)
    TextView address_np_data;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initEvent() {


        mAddressRv.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {


        // Dismissed in both status branches and in onError.
        final MaterialDialog materialDialog = DialogUtils.loadDialog(this, "正在请求服务器...");

        // User.getUser() is dereferenced directly, so a logged-in user must exist when this screen
        // opens. The user id is the only input to the query.
        Map<String, String> map = MapApi.getViewCont(User.getUser().getUserId());

        NETServiceManager.getAppZjmsService().viewCont(map)
                .compose(SchedulerTransformer.<ViewCont>transformer())
                .compose(this.<ViewCont>bindToLifecycle())
                .safeSubscribe(new DefaultObserver<ViewCont>() {
                    @Override
                    public void onNext(ViewCont viewCont) {
                        if(viewCont!=null){
                            if(viewCont.isStatus()){
                                address_np_data.setVisibility(View.GONE);
                                List<ViewCont.ResultBean> result = viewCont.getResult();

                                ArrayList<MultiItemEntity> res = new ArrayList<>();
                                // one group per level: town, village, city
                                ViewContLV0 item0 =null;
                                ViewContLV0 item1 =null;
                                ViewContLV0 item2 =null;
                                // Example: rows typed village, town, village give a village group
                                // with two rows and a town group with one. item2 stays null, so no
                                // city group is added.
                                for(int i=0; i<result.size(); i++){
                                    ViewCont.ResultBean resultBean = result.get(i);
                                    String conType = resultBean.getConType();
                                    String name = resultBean.getName();
                                    String areaName = resultBean.getAreaName();
                                    String phone = resultBean.getPhone();
                                    // Only the three exact type strings match. A row with any
                                    // other conType falls through and is not shown.
                                    switch (conType){
                                        case "村级滩涂长":
                                            if(item1 == null){
                                                item1 = new ViewContLV0("村级");
                                            }
                                            item1.addSubItem(new ViewContLV1(name, areaName, phone));
                                            break;
                                        case "镇级滩涂长":
                                            if(item0 == null){
                                                item0 = new ViewContLV0("镇级");
                                            }
                                            item0.addSubItem(new ViewContLV1(name, areaName, phone));
                                            break;
                                        case "市级滩涂长":
                                            if(item2 == null){
                                                item2 = new ViewContLV0("市级");
                                            }
                                            item2.addSubItem(new ViewContLV1(name, areaName, phone));
                                            break;

                                    }
                                }
                                // Groups are added village first, then town, then city, whatever
                                // order the rows arrived in. A group exists only once it holds a
                                // row, so no empty group is ever added.
                                if(item1 != null){
                                    res.add(item1);
                                }
                                if(item0 != null){
                                    res.add(item0);
                                }
                                if(item2 != null){
                                    res.add(item2);
                                }
                                mAddressBookAdapter = new AddressBookAdapter(res);
                                mAddressRv.setAdapter(mAddressBookAdapter);
                                // expandAll runs after setAdapter, so every group's rows are
                                // visible without tapping.
                                mAddressBookAdapter.expandAll();
                                materialDialog.dismiss();
                            }else{
                                materialDialog.dismiss();
                                address_np_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        materialDialog.dismiss();
                        // A network failure shows the same empty-data text as a failed status.
                        address_np_data.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
