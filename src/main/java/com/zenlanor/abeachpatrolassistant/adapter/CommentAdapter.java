/*
 * Renders each comment of a shared post as one styled line: the reviewer name in blue, then a
 * colon and the content in black.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewShare;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<ViewShare.ResultBean.CommentsBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<ViewShare.ResultBean.CommentsBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewShare.ResultBean.CommentsBean item) {
        TextView comment_text = helper.getView(R.id.comment_text);
        // user text is escaped so it cannot inject markup
        String textSource ="<font color='#359ff2'>"+TextUtils.htmlEncode(String.valueOf(item.getReviewer()))+"</font>"+"<font color='#000000'>"+":"+TextUtils.htmlEncode(String.valueOf(item.getContent()))+"</font>";
        comment_text.setText(Html.fromHtml(textSource));
    }
}
