/*
 * Shows a list of upload records, binding only each record's update time into the
 * item_collection_updata row layout. Rows have no click handling.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.CollectionUpdata;

import java.util.List;

public class CollectionDataAdapter extends BaseQuickAdapter<CollectionUpdata, BaseViewHolder> {


    public CollectionDataAdapter(@Nullable List<CollectionUpdata> data) {
        super(R.layout.item_collection_updata, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionUpdata item) {
        helper.setText(R.id.up_data_time,item.getUpdataTime());
    }
}
