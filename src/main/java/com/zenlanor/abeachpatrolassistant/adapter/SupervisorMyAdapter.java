/*
 * Binds the current user's own supervision records to the same row layout as the all-records list,
 * filling in the beach name, check date, problem text and picture. Any exception during binding is
 * swallowed, so a row may be left partly filled.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.MySteer;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

/**
 * 我的督导记录
 */
public class SupervisorMyAdapter extends BaseQuickAdapter<MySteer.ResultBean, BaseViewHolder> {
	private Context mContext;

	public SupervisorMyAdapter(Context context, @Nullable List<MySteer.ResultBean> data) {
		super(R.layout.item_supervison, data);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, MySteer.ResultBean item) {
		// A null item leaves the recycled row's views as they were.
		if (item != null) {
			try {
				TextView beach_name = helper.getView(R.id.tour_beach_name);
				TextView time = helper.getView(R.id.intertidal_zone_time);
				TextView name = helper.getView(R.id.tour_beach_user_name);
				ImageView imageView = helper.getView(R.id.tour_beach_image);
				TextView supervison_prob = helper.getView(R.id.supervison_prob);
				beach_name.setText(item.getBeachName());
				// As in SupervisorAllAdapter, the view whose id names a user receives the deal
				// result.
				name.setText(item.getDealResult());

				time.setText(item.getCheckDate());
				supervison_prob.setText(item.getProb());
				// Loaded without explicit size arguments, unlike the all-records list.
				ImageLoader.getInstance().displayImage(mContext, item.getPic(), imageView);


			} catch (Exception e) {
			}
		}
	}
}
