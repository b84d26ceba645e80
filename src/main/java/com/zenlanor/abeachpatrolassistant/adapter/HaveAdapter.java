/*
 * Lists handled-affair records (MyFul.ResultBean) in rows built from items_affairs_lv1, showing
 * beach name, problem, status, problem type, date and a thumbnail. convert fills every view from
 * the item. It also sets a row click that hands the item to HaveDonActivity through a sticky
 * EventBus event.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyFul;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.HaveDonActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HaveAdapter extends BaseQuickAdapter<MyFul.ResultBean, BaseViewHolder> {


    /**
     * Context used to load images and to start the detail activity.
     */
    private Context mContext;


    public HaveAdapter(Activity context, @Nullable List<MyFul.ResultBean> data) {
        super(R.layout.items_affairs_lv1, data);
        mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyFul.ResultBean item) {
        // Any exception while binding is only logged, and the row stays partly bound.
        try {
            ImageView image = helper.getView(R.id.affairs_image);
            TextView beatch_name = helper.getView(R.id.items_lv1_tb_name);
            beatch_name.setText(item.getBeachName());
            TextView problem_name = helper.getView(R.id.items_lv1_title);
            problem_name.setText(item.getProb());
            TextView state = helper.getView(R.id.to_handle_the_state);
            String dealStatus = item.getDealStatus();

            LinearLayout linearLayout = helper.getView(R.id.find_time);
            // The time block is hidden on every row of this list.
            linearLayout.setVisibility(View.GONE);
            int type;
            // "0", "1" and "2" map to to-read, to-handle and handled. Any other value, null too,
            // gives -1 and an empty status text.
            switch (String.valueOf(dealStatus)) {
                case "0":
                    type = 0;
                    break;
                case "1":
                    type = 1;
                    break;
                case "2":
                  type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }
            // The status text is the user name followed by the label for that status.
            switch (type) {
                case 0:
                    state.setText(item.getUserName() + "待阅读");
                    break;
                case 1:
                    state.setText(item.getUserName() + "待处理");
                    break;
                case 2:
                    state.setText(item.getUserName() + "已处理");
                    break;
                default:
                    state.setText("");
                    break;
            }
            TextView type1 = helper.getView(R.id.type);
            type1.setText(item.getProbType());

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
                    // The item is posted sticky before the start, so it is still there when
                    // HaveDonActivity subscribes.
                    EventBus.getDefault().postSticky(item);
                    Intent HaveDone = new Intent(mContext, HaveDonActivity.class);
                    mContext.startActivity(HaveDone);
                }
            });
        } catch (Exception e) {
            WLog.e(e.toString());
        }
    }
}
