/*
 * Lists the people responsible for a beach, one row per user showing phone and name. Tapping a row
 * passes that row's phone number to PhoneUtils.dial.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewBech;

import java.util.List;

public class BeachPrincipalAdapter extends BaseQuickAdapter<ViewBech.ResultBean.UsersBean, BaseViewHolder> {



    public BeachPrincipalAdapter(@Nullable List<ViewBech.ResultBean.UsersBean> data) {
        super(R.layout.item_beach_principal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewBech.ResultBean.UsersBean item) {
        final TextView number = helper.getView(R.id.beach_phone_number);
        number.setText(item.getPhone());
        TextView name = helper.getView(R.id.beach_principal);
        name.setText(item.getUserName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read back from the row's TextView rather than from the bound item.
                // An empty or null phone leaves the text empty, so the tap does nothing.
                String s = number.getText().toString();
                if (!TextUtils.isEmpty(s)){
                    PhoneUtils.dial(s);
                }
            }
        });

    }
}
