/*
 * Binds pushed messages to rows showing the message text and a send time formatted relative to
 * today. Tapping a row first fires a read-message request for the current user and message id and
 * ignores its result. It then copies the message's ids, type and text into a NotificationBarEvent,
 * posts it as a sticky EventBus event and opens a screen chosen by the message type. Exceptions
 * thrown during the click or during time formatting are caught and logged.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.mode.bean.AllMessage;
import com.zenlanor.abeachpatrolassistant.mode.bean.ReadMessage;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.NotificationBarEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.BacklogActivity;
import com.zenlanor.abeachpatrolassistant.ui.items.activity.HaveDonActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送的消息类
 */
public class PushAdapter extends BaseQuickAdapter<AllMessage.ResultBean, BaseViewHolder> {

	private Context context;

	public PushAdapter(Activity activity, @Nullable List<AllMessage.ResultBean> data) {
		super(R.layout.item_push, data);
		this.context = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void convert(BaseViewHolder helper, final AllMessage.ResultBean item) {


		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				try {
					// The request is fire-and-forget; the navigation below runs right away and
					// does not wait for it or depend on its outcome.
					Map<String, String> readMessage = MapApi.getReadMessage(User.getUser().getUserId(), item.getUmId());
					NETServiceManager.getAppZjmsService()
							.readMessage(readMessage)
							.compose(SchedulerTransformer.transformer())
							.safeSubscribe(new DefaultObserver<ReadMessage>() {
								@Override
								public void onNext(ReadMessage readMessage) {

								}

								@Override
								public void onError(Throwable e) {

								}

								@Override
								public void onComplete() {
								}
							});

					String messageTyep = item.getMessageTyep();
					NotificationBarEvent notificationBarEvent = new NotificationBarEvent();
					notificationBarEvent.setCheckId(item.getCheckId());
					notificationBarEvent.setMessageType(item.getMessageTyep());
					notificationBarEvent.setProbId(item.getProbId());
					notificationBarEvent.setText(item.getText());

					// Four types lead to BacklogActivity and "处理完成" leads to HaveDonActivity; any
					// other type does nothing beyond the read request. A null type makes the
					// string switch throw a NullPointerException, which the catch below logs. In
					// each case the event is posted sticky before startActivity, so it is already
					// held by EventBus when the new screen starts.
					switch (messageTyep) {


						case "上报":

							Intent intent3 = new Intent(context, BacklogActivity.class);

							EventBus.getDefault().postSticky(notificationBarEvent);
							context.startActivity(intent3);
							break;

						case "委派":
							Intent intent4 = new Intent(context, BacklogActivity.class);

							EventBus.getDefault().postSticky(notificationBarEvent);

							context.startActivity(intent4);
							break;

						case "督办":
							Intent intent5 = new Intent(context, BacklogActivity.class);
							EventBus.getDefault().postSticky(notificationBarEvent);
							context.startActivity(intent5);
							break;


						case "公众举报": {
							Intent intent = new Intent(context, BacklogActivity.class);
							EventBus.getDefault().postSticky(notificationBarEvent);
							context.startActivity(intent);
							break;
						}
						case "处理完成":
							Intent intent6 = new Intent(context, HaveDonActivity.class);
							EventBus.getDefault().postSticky(notificationBarEvent);

							context.startActivity(intent6);
							break;
						default:
							break;


					}
				} catch (Exception e) {
					WLog.e(e.toString());
				}

			}


		});


		try {
			if (item != null) {
				String sendDate = item.getSendDate();

				// sendDate is expected in "yyyy-MM-dd HH:mm:ss" form.
				Date date = TimeUtils.string2Date(sendDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
				// Calendar days from the message's day to today, between the two midnights.
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Both times are cut to their day before the span is taken, so a message sent at
				// 23:50 yesterday and viewed at 00:10 gives 24 hours, i.e. 1 day. Rounding the
				// hours divided by 24 absorbs a 23- or 25-hour day.
				long days = Math.round(TimeUtils.getTimeSpan(TimeUtils.date2String(TimeUtils.getNowDate(), dayFormat),
						TimeUtils.date2String(date, dayFormat), dayFormat, TimeConstants.HOUR) / 24.0);

				// A past message with days = 1 shows "昨天", days of 2 or more show the full date,
				// and the same day (0) shows only the time.
				if (days > 0 && days <= 1) {//昨天的

					helper.setText(R.id.push, item.getText())
							.setText(R.id.push_time, "昨天");

				} else if (days > 1) {//往期的

					helper.setText(R.id.push, item.getText())
							.setText(R.id.push_time, TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd")));

				} else {//今天的
					helper.setText(R.id.push, item.getText())
							.setText(R.id.push_time, TimeUtils.date2String(date, new SimpleDateFormat("HH:mm:ss")));

				}


			}
		} catch (Exception e) {
			WLog.e(e.toString());
		}
	}
}
