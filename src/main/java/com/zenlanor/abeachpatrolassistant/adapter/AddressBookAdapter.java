/*
 * Binds a two-level contact list. Level-0 items are section headers that show one text. Level-1
 * items show a contact's name, address and phone, and dial that phone when tapped. The constructor
 * maps each view type to its own layout, and convert casts the item according to the holder's view
 * type.
 */
package com.zenlanor.abeachpatrolassistant.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewContLV0;
import com.zenlanor.abeachpatrolassistant.mode.bean.ViewContLV1;

import java.util.List;

/**
 * 通讯录适配器
 */

public class AddressBookAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * These are view-type keys. Each item's getItemType must return one of them so that the casts
     * in convert match the layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public AddressBookAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0,R.layout.item_address_level);
        addItemType(TYPE_LEVEL_1,R.layout.item_address_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case TYPE_LEVEL_0:
                // This cast relies on the view type having come from this item's own type value.
                ViewContLV0 lv0 = (ViewContLV0) item;
                helper.setText(R.id.address_level,lv0.getLeve());
                break;
            case TYPE_LEVEL_1:
                final ViewContLV1 viewContLV1 = (ViewContLV1) item;
                helper.setText(R.id.address_name,viewContLV1.getName())
                        .setText(R.id.address_address,viewContLV1.getAddress())
                        .setText(R.id.address_phone,viewContLV1.getPhone());
                // The listener is replaced on each bind, so it always uses the contact bound most
                // recently to this row.
                helper.getView(R.id.address_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null or empty phone numbers are skipped, so tapping such a row does
                        // nothing.
                        if(!TextUtils.isEmpty(viewContLV1.getPhone())){
                            PhoneUtils.dial(viewContLV1.getPhone());
                        }
                    }
                });
                break;
        }
    }
}
