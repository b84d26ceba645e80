/*
 * Binds the problems found in one patrol record to rows showing the find date, the description and
 * the first photo. Tapping a row opens the problem detail screen with that problem's check id and
 * the record id given at construction. The share listener field only logs each share outcome.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.PatDetail;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.record.DetailsOnTheProblemActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import java.util.List;

/**
 * 问题信息
 */
public class ProblemInformationAdapter extends BaseQuickAdapter<PatDetail.ResultBean.ProbListBean, BaseViewHolder> {
	private Activity mContext;
	/**
	 * Passed unchanged with every row's click, so all rows lead back to the same record.
	 */
	private String recordId;

	public ProblemInformationAdapter(Activity activity, @Nullable List<PatDetail.ResultBean.ProbListBean> data, String recordId) {
		super(R.layout.item_proble_information, data);

		this.mContext = activity;
		this.recordId = recordId;
	}

	@Override
	protected void convert(BaseViewHolder helper, PatDetail.ResultBean.ProbListBean item) {
		if (item != null) {
			TextView textView = helper.getView(R.id.problem_formation);
			TextView find_time = helper.getView(R.id.find_time_text);

			ImageView pr_image = helper.getView(R.id.pr_image);

			find_time.setText(item.getProbDate());

			// probPics must be non-null; when it is empty, no image is loaded for the row.
			List<String> probPics = item.getProbPics();
			if (probPics.size() > 0) {
				ImageLoader.getInstance().displayImage(mContext, probPics.get(0), pr_image);
			}
			textView.setText(item.getProb());


			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen gets the check id under the key "ProId" and the record id
					// under "recordId".
					String proId = item.getCheckId();
					WLog.e(proId + "-------proId");

					Intent intent = new Intent(mContext, DetailsOnTheProblemActivity.class);
					intent.putExtra("ProId", proId);

					intent.putExtra("recordId", recordId);

					mContext.startActivity(intent);


				}
			});


		}
	}

	/**
	 * Each share outcome only writes a log line, and onStart does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			WLog.e("成功了");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			WLog.e("失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			WLog.e("取消了");
		}
	};


}
