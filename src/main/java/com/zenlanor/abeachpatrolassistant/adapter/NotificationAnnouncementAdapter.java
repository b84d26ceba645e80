/*
 * Binds notice summaries to list rows, filling in the title, the publish date and a name field
 * from each item; this adapter sets no click handling.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewNotice;

import java.util.List;

/**
 * 通知公告
 */
public class NotificationAnnouncementAdapter extends BaseQuickAdapter<ViewNotice.ResultBean, BaseViewHolder> {

	public NotificationAnnouncementAdapter(@Nullable List<ViewNotice.ResultBean> data) {
		super(R.layout.item_notification_announcement,data);
	}

	/**
	 * Items are read without a null check, so every list entry must be non-null.
	 */
	@Override
	protected void convert(BaseViewHolder helper, ViewNotice.ResultBean item) {
		((TextView) helper.getView(R.id.naf_title)).setText(item.getTitle());
		((TextView) helper.getView(R.id.naf_time)).setText(item.getPubdate());
		((TextView) helper.getView(R.id.naf_name)).setText(item.getCname());
	}
}
