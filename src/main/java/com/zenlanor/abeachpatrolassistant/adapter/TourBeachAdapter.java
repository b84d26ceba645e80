/*
 * Binds each MyPatrol.ResultBean to the single item_tour_beach row: beach name, check date,
 * checking user, a 480 by 300 picture, the problem count as text and an icon chosen by that count.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MyPatrol;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

public class TourBeachAdapter extends BaseQuickAdapter<MyPatrol.ResultBean, BaseViewHolder> {
    private Context mContext;
    public TourBeachAdapter(Context context,@Nullable List<MyPatrol.ResultBean> data) {
        super(R.layout.item_tour_beach, data);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPatrol.ResultBean item) {
        // Any exception during binding is logged through WLog and swallowed, so a bad item leaves
        // its row partly filled instead of stopping the list.
        try {
            if (item != null) {
                TextView beach_name = helper.getView(R.id.tour_beach_name);
                TextView time = helper.getView(R.id.intertidal_zone_time);
                TextView name = helper.getView(R.id.tour_beach_user_name);
                ImageView imageView = helper.getView(R.id.tour_beach_image);
                beach_name.setText(item.getBeachName());
                ImageView  issue_state = helper.getView(R.id.issue_state);
                long probNum = item.getProbNum();
                // A count of 3 shows the problem icon and "3", and 0 shows the no-problem icon and
                // "0"; a negative count leaves the icon as it was on the recycled view.
                if (probNum>0){
                    issue_state.setImageResource(R.drawable.problem);
                }else if (probNum == 0){
                    issue_state.setImageResource(R.drawable.no_problem);
                }
                TextView probNumText = helper.getView(R.id.probNum);
                probNumText.setText(String.valueOf(probNum));
                name.setText(item.getChkUser());
                time.setText(item.getCheckDate());
                ImageLoader.getInstance().displayImage(mContext, item.getPic(), imageView, 480, 300);
            }
        }catch (Exception e){
            WLog.e(e.toString());
        }
    }
}
