/*
 * Fills one row per patrol record with the beach name, checker, check date, problem count and a
 * picture, and picks a status icon from the problem count. All binding sits inside a catch-all. An
 * exception from any getter, view lookup or the image loader therefore leaves the row partly
 * filled, and the exception goes no further.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllPatrol;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

public class AllTourBeachAdapter extends BaseQuickAdapter<AllPatrol.ResultBean, BaseViewHolder> {

    /**
     * Kept for the image loader call, which takes a context.
     */
    private Context mContext;

    public AllTourBeachAdapter(Context context, @Nullable List<AllPatrol.ResultBean> data) {
        super(R.layout.item_tour_beach, data);

        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AllPatrol.ResultBean item) {
        try {
            if (item != null) {
                TextView beach_name     = helper.getView(R.id.tour_beach_name);
                TextView time           = helper.getView(R.id.intertidal_zone_time);
                TextView name           = helper.getView(R.id.tour_beach_user_name);
                ImageView imageView     = helper.getView(R.id.tour_beach_image);
                ImageView issue_state   = helper.getView(R.id.issue_state);

                long probNum = item.getProbNum();
                // A count above zero shows the problem icon and exactly zero shows the no-problem
                // icon. A negative count sets neither, so the row keeps whatever icon its recycled
                // view last had.
                if (probNum > 0) {
                    issue_state.setImageResource(R.drawable.problem);

                } else if (probNum == 0) {
                    issue_state.setImageResource(R.drawable.no_problem);
                }
                TextView probNumText = helper.getView(R.id.probNum);
                // The count is shown as decimal text; for example, 3 becomes "3".
                probNumText.setText(String.valueOf(probNum));
                beach_name.setText(item.getBeachName());
                name.setText(item.getChkUser());
                time.setText(item.getCheckDate());
                // Loads the record's picture into the row image through the shared ImageLoader
                // instance, passing 480 and 320 on unchanged.
                ImageLoader.getInstance().displayImage(mContext, item.getPic(), imageView, 480, 320);
            }
        } catch (Exception e) {}
    }
}
