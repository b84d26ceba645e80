/*
 * Lists a user's beaches (UserLogin.ResultBean.BeachBean), showing each beach's name and alias.
 * Tapping a row's add control opens a choice dialog with one option. Choosing it opens
 * AddBillboardActivity for that beach and passes its id as the "beachId" extra.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.ui.home.activity.AddBillboardActivity;

import java.util.ArrayList;
import java.util.List;

public class MyBeachAdapter extends BaseQuickAdapter<UserLogin.ResultBean.BeachBean, BaseViewHolder> {
    /**
     * Holds the last dialog shown by any row; it is overwritten on each click and never dismissed
     * here.
     */
    private MaterialDialog mShow;
    private Context context;

    public MyBeachAdapter(Context context, @Nullable List<UserLogin.ResultBean.BeachBean> data) {
        super(R.layout.item_my_beach, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLogin.ResultBean.BeachBean item) {
        // The option list is rebuilt on each bind and has a single entry.
        List<String> options = new ArrayList<>();
        options.add("添加滩涂公示牌");
        TextView myBeachName = helper.getView(R.id.my_beach_name);
        myBeachName.setText(item.getBeachName());
        TextView myBeachAlias = helper.getView(R.id.my_beach_alias);
        myBeachAlias.setText(item.getAlias());
        TextView myAddData = helper.getView(R.id.my_add_data);
        myAddData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShow = new MaterialDialog.Builder(context)
                        .title("选择")
                        .items(options)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The selected position and text are not checked, because the list
                                // holds only one option.
                                Intent intent = new Intent(context, AddBillboardActivity.class);
                                intent.putExtra("beachId", item.getBeachId());
                                context.startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }
}
