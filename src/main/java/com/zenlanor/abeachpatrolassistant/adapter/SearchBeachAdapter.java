/*
 * Binds beach search results to rows showing the beach name, the area, the patrol users' names and
 * the first photo. When both the current user id and the beach id are present, tapping a row shows
 * a loading dialog and requests that beach's details. A non-null response is posted as a sticky
 * EventBus event; after a 1.5-second delay the dialog is dismissed and BeachInfoActivity is
 * opened. The details travel only through that event, not the intent. A request error dismisses
 * the dialog and shows the error in a toast.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.SearchBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.data.BeachInfoActivity;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.widget.ImageLoader;

import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchBeachAdapter extends BaseQuickAdapter<SearchBeach.ResultBean.BeachsBean, BaseViewHolder> {
	Context mContext;

	public SearchBeachAdapter(Activity activity, @Nullable List<SearchBeach.ResultBean.BeachsBean> data) {
		super(R.layout.items_tfda_lv1, data);
		this.mContext = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, final SearchBeach.ResultBean.BeachsBean item) {


		helper.setText(R.id.tfda_1_beach_name, item.getBeachName())
				.setText(R.id.tfda_1_beach_location, item.getAreaName());

		TextView tfda_1_name = helper.getView(R.id.tfda_1_name);


		List<SearchBeach.ResultBean.BeachsBean.UsersBean> users = item.getUsers();

		if (users != null) {
			StringBuilder stringBuffer = new StringBuilder();
			for (int i = 0; i < users.size(); i++) {

				SearchBeach.ResultBean.BeachsBean.UsersBean usersBean = users.get(i);

				String userName = usersBean.getUserName();
				// Names are appended with no separator, so users "A" and "B" display as "AB"; when
				// users is null, setText is skipped.
				stringBuffer.append(userName);


			}
			tfda_1_name.setText(stringBuffer.toString());
		}


		List<String> pics = item.getLbPics();




		// A null list and an empty list both skip the image load.
		if (pics != null) {
			if (pics.size() > 0) {

				ImageView imageView = helper.getView(R.id.tfda_1_image);
				ImageLoader.getInstance().displayImage(mContext, pics.get(0), imageView);

			}
		}


		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If the user id or the beach id is missing, the click does nothing: no dialog
				// appears and no request is sent.
				String userId = User.getUser().getUserId();
				if (userId != null && item.getBeachId() != null) {
					final MaterialDialog materialDialog = DialogUtils.loadDialog(mContext, "正在加载数据...");
					Map<String, String> viewBech = MapApi.getViewBech(userId, item.getBeachId());
					NETServiceManager.getAppZjmsService()
							.getViewBech(viewBech)
							.compose(SchedulerTransformer.transformer())
							.safeSubscribe(new DefaultObserver<ViewBech>() {
								@Override
								public void onNext(final ViewBech viewBech) {
									if (viewBech != null) {
										// Posted sticky so it is still held by EventBus when
										// BeachInfoActivity starts after the delay.
										EventBus.getDefault().postSticky(viewBech);

										// new Handler() uses the looper of the thread running
										// onNext, so that thread must have one. The 1500 ms delay
										// passes before the dialog closes and the screen opens.
										Handler handler = new Handler();
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												materialDialog.dismiss();

												Intent intent = new Intent(mContext, BeachInfoActivity.class);
												mContext.startActivity(intent);
											}
										}, 1500);

									}
								}

								@Override
								public void onError(Throwable e) {
									// Error path: dismissing here is needed because the delayed
									// runnable never runs on failure.
									materialDialog.dismiss();
									ToastUtils.showLong(e.toString());
								}

								@Override
								public void onComplete() {

								}
							});

				}


			}
		});


	}
}
