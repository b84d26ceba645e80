/*
 * Binds each pending-task record into a list row: an urgency icon picked from how long ago its
 * date was, the beach, problem, type and date, a status label and the first problem photo. Tapping
 * a row whose status is "0" first sends a read request for the current user and problem. If that
 * request returns a true status, the label changes to the pending-handling text. Every tap then
 * posts the record as a sticky EventBus event and opens BacklogActivity. Any exception while
 * binding is caught and logged.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyDealt;
import com.zenlanor.abeachpatrolassistant.mode.bean.ToRead;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//我的待办adapter
public class BacklogAdapter extends BaseQuickAdapter<MyDealt.ResultBean, BaseViewHolder> {
    /**
     * Activity passed to the constructor, used to load images and to start BacklogActivity from
     * row clicks.
     */
    private Context mContext;


    public BacklogAdapter(Activity context, @Nullable List<MyDealt.ResultBean> data) {
        super(R.layout.items_affairs_lv1, data);
        mContext = context;
    }

    /**
     * Binds one record. The whole body is inside a try block, so a failure at any step is logged
     * and the remaining views of this row keep whatever they showed before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final MyDealt.ResultBean item) {
        try {
            ImageView image = helper.getView(R.id.affairs_image);
            ImageView urgency = helper.getView(R.id.urgency);

            String disDate = item.getDisDate();
            // These are day lengths in milliseconds: 5 × 86,400,000 = 432,000,000 and 3 ×
            // 86,400,000 = 259,200,000.
            long fiveDays = 432000000;
            long threeDays = 259200000;

            // disDate is parsed as a day only, so elapsed time counts from midnight of that date
            // in the default time zone.
            long l = TimeUtils.string2Millis(disDate, new SimpleDateFormat("yyyy-MM-dd"));
            WLog.e(l + "------------111111111111111111");
            long time1 = TimeUtils.getNowDate().getTime();
            // An elapsed time of at least 5 days picks urgency_01, 3 up to 5 days picks
            // urgency_02, and under 3 days picks urgency_03. A date 4 days ago gives 345,600,000
            // ms and so urgency_02. A date in the future gives a negative difference and falls
            // into the last case.
            if (time1 - l >= fiveDays) {
                urgency.setImageResource(R.drawable.urgency_01);
            } else if (time1 - l < fiveDays && time1 - l >= threeDays) {
                urgency.setImageResource(R.drawable.urgency_02);
            } else if (time1 - l < threeDays) {
                urgency.setImageResource(R.drawable.urgency_03);
            }


            TextView beatch_name = helper.getView(R.id.items_lv1_tb_name);
            beatch_name.setText(item.getBeachName());
            TextView problem_name = helper.getView(R.id.items_lv1_title);
            problem_name.setText(item.getProb());

            final TextView state = helper.getView(R.id.to_handle_the_state);
            final String dealStatus = item.getDealStatus();
            LinearLayout to_handle_the_state_ll = helper.getView(R.id.to_handle_the_state_ll);
            // The container is hidden on every bind, whatever the status.
            to_handle_the_state_ll.setVisibility(View.GONE);
            // Any value other than "0", "1" or "2", null too, leaves the state text as it was set
            // before.
            switch (String.valueOf(dealStatus)) {
                case "0":
                    state.setText(item.getUserName() + "待阅读");
                    break;
                case "1":
                    state.setText(item.getUserName() + "待处理");
                    break;
                case "2":
                    state.setText(item.getUserName() + "已处理");
                    break;
            }
            TextView type = helper.getView(R.id.type);
            type.setText(item.getProbType());
            TextView time = helper.getView(R.id.items_lv1_tb_time);
            time.setText(item.getDisDate());
            // Only the first picture is shown. With no picture the default photo is shown.
            if (item.getProbPics() != null && item.getProbPics().size() > 0) {
                String s = item.getProbPics().get(0);
                ImageLoader.getInstance().displayImage(mContext, s, image);
            } else {
                ImageLoader.getInstance().displayImage(mContext, R.drawable.defaultphoto, image);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only an unread record ("0") sends the read request. The reply arrives
                    // asynchronously, after the activity below has already been started.
                    if ("0".equals(dealStatus)) {
                        Map<String, String> toRead = MapApi.getToRead(User.getUser().getUserId(), item.getProbId());
                        NETServiceManager.getAppZjmsService().toRead(toRead).compose(SchedulerTransformer.transformer())
                                .safeSubscribe(new DefaultObserver<ToRead>() {
                                    @Override
                                    public void onNext(ToRead toRead) {
                                        if (toRead != null) {
                                            // The label is updated only on a true status. Errors
                                            // and completion are ignored, so a failed request
                                            // leaves the label unchanged.
                                            if (toRead.isStatus()) {
                                                state.setText(item.getUserName() + "待处理");
                                            }
                                            WLog.e("点击阅读");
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
                    WLog.e(item.toString() + "wowowoowowo");
                    // The record is posted sticky so it stays available to subscribers that
                    // register after this post, such as in the activity opened next.
                    EventBus.getDefault().postSticky(item);
                    Intent Backlog = new Intent(mContext, BacklogActivity.class);
                    mContext.startActivity(Backlog);
                }
            });
        } catch (Exception e) {
            WLog.e(e.toString());
        }
    }
}
