/*
 * Shows the logged-in user's profile summary: name, area and duty from the JSON stored under
 * "info" in preferences, plus three counters fetched from the server. Each counter is shown as a
 * total with this month's figure, and both numbers are highlighted. The supervision-record row is
 * shown or hidden according to the user's type, and row clicks start the matching record, data or
 * responsibility screens. The counter request is tied to the fragment lifecycle through
 * bindToLifecycle, so the subscription ends at the matching lifecycle event.
 */
package com.zenlanor.abeachpatrolassistant.ui.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseFragment;
import com.zenlanor.abeachpatrolassistant.mode.bean.GetBeachCountData;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.TidalFlatsDataActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.TourBeachRecordsActivity;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor.BeachLeadershipSupervisorActivity;
import com.zenlanor.abeachpatrolassistant.ui.my.activity.ResponsibilityOfTidalFlatsActivity;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {


    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_location)
    TextView myLocation;
    @BindView(R.id.my_duty)
    TextView my_duty;
    @BindView(R.id.my_beach_tale_notes)
    LinearLayout myBeachTaleNotes;
    @BindView(R.id.beach_count)
    TextView beach_count;
    @BindView(R.id.event_count)
    TextView event_count;
    @BindView(R.id.duty_count)
    TextView duty_count;
    @BindView(R.id.supervise_the_record)
    LinearLayout supervise_the_record;
    @BindView(R.id.tidal_flats_data)
    LinearLayout tidal_flats_data;
    @BindView(R.id.responsibility_of_tidal_flats)
    LinearLayout responsibility_of_tidal_flats;
    /**
     * Preferences store named "info"; it is set in initView before it is read.
     */
    SPUtils spUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        spUtils = SPUtils.getInstance("info");
        String info = spUtils.getString("info");
        // A null result from stringToObject leaves the three TextViews with their layout text.
        UserLogin.ResultBean resultBean = JsonUtils.stringToObject(info, UserLogin.ResultBean.class);
        if (resultBean!=null){
            myName.setText(resultBean.getUserName());
            myLocation.setText(resultBean.getAreaName());
            my_duty.setText(resultBean.getDuty());
        }
    }

    @Override
    protected void initListener() {
        Map<String, String> beachCountData = MapApi.getBeachCountData(User.getUser().getUserId());
        // Requests the counters keyed by the current user's id.
        NETServiceManager.getAppZjmsService().getBeachCountData(beachCountData)
                .compose(SchedulerTransformer.<GetBeachCountData>transformer())
                .compose(this.<GetBeachCountData>bindToLifecycle())
                .safeSubscribe(new DefaultObserver<GetBeachCountData>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(GetBeachCountData getBeachCountData) {
                        if (getBeachCountData!=null){
                            WLog.e("统计数据");
                            // A response whose status is false, like a null response, leaves the
                            // counters untouched.
                            if (getBeachCountData.isStatus()){
                                GetBeachCountData.ResultBean result = getBeachCountData.getResult();
                                // The three pairs (record, deal and accu totals with their monthly
                                // counts) feed beach_count, event_count and duty_count in that
                                // order.
                                int recordTotal = result.getRecordTotal();
                                int recordMonth = result.getRecordMonth();
                                int dealTotal = result.getDealTotal();
                                int dealMonth = result.getDealMonth();
                                int accuTotal = result.getAccuTotal();
                                int accuMonth = result.getAccuMonth();
                                // Example: recordTotal 12 and recordMonth 3 give 12\r(\r本月3\r)\r次,
                                // with carriage returns separating the pieces.
                                beach_count.setText(recordTotal+"\r(\r"+"本月"+recordMonth+"\r)\r次");
                                event_count.setText(dealTotal+"\r(\r"+"本月"+dealMonth+"\r)\r次");
                                duty_count.setText(accuTotal+"\r(\r"+"本月"+accuMonth+"\r)\r次");
                                // Links are applied after setText, because each one matches a
                                // number inside the text that is already set.
                                LinkBuilder.on(beach_count)
                                        .addLinks(getExampleLinks(recordTotal,recordMonth)).build();
                                LinkBuilder.on(event_count)
                                        .addLinks(getExampleLinks(dealTotal,dealMonth)).build();
                                LinkBuilder.on(duty_count)
                                        .addLinks(getExampleLinks(accuTotal,accuMonth)).build();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called for all three counters; the parameters are simply a total and a monthly count. Builds
     * two links that match each number's decimal text: the total in bold blue (#019EFC) and the
     * monthly value in bold red (#FF0000). With total 12 and month 3, the "12" and the "3" in the
     * counter line are styled.
     */
    private List<Link> getExampleLinks(int recordTotal, int recordMonth) {
        List<Link> links = new ArrayList<>();

        Link re = new Link(String.valueOf(recordTotal));
        re.setTextColor(Color.parseColor("#019EFC"));
        re.setBold(true);
        Link bold = new Link(recordMonth+"");
        bold.setBold(true);
        bold.setTextColor(Color.parseColor("#FF0000"));
        links.add(re);
        links.add(bold);
        return links;
    }

    @Override
    protected void initData() {
        // typeUser must not be null, since a switch on a null String throws NullPointerException.
        String typeUser = User.getUser().getTypeUser();
        // City-level and town-level types show the supervision-record row, and the village-level
        // type hides it. Any other value leaves the row at its layout visibility.
        switch (typeUser){
            case "市级滩涂长":
                supervise_the_record.setVisibility(View.VISIBLE);
                break;
            case "镇级滩涂长":
                supervise_the_record.setVisibility(View.VISIBLE);
                break;
            case "村级滩涂长":
                supervise_the_record.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick({R.id.my_beach_tale_notes, R.id.supervise_the_record, R.id.tidal_flats_data, R.id.responsibility_of_tidal_flats, R.id.my_more})
    public void onViewClicked(View view) {
        // Each handled id starts its screen from mContext, and this fragment stays in place.
        switch (view.getId()) {
            case R.id.my_beach_tale_notes:
                // 我的巡滩记录
                startActivity(new Intent(mContext, TourBeachRecordsActivity.class));
                break;
            case R.id.supervise_the_record:
                //  巡滩记录的指导记录
                startActivity(new Intent(mContext, BeachLeadershipSupervisorActivity.class));
                break;
            case R.id.tidal_flats_data:
                // 滩涂数据
                startActivity(new Intent(mContext, TidalFlatsDataActivity.class));
                break;
            case R.id.responsibility_of_tidal_flats:
                // 我负责的滩涂
                startActivity(new Intent(mContext, ResponsibilityOfTidalFlatsActivity.class));
                break;
        }
    }
}
