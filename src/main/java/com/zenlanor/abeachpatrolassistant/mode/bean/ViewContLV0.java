package com.zenlanor.abeachpatrolassistant.mode.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group header of the contact list, row type 0 in AddressBookAdapter. Built locally, never from
 * JSON; its contacts are added with addSubItem.
 */
public class ViewContLV0 extends AbstractExpandableItem<ViewContLV1> implements MultiItemEntity {

    /**
     * Group label: 村级, 镇级 or 市级. Spelled leve, not level.
     */
    private String leve;

    public ViewContLV0(String leve) {
        this.leve = leve;
    }

    /**
     * Row type 0 in AddressBookAdapter, which picks the layout and the cast by this value.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Top level of the tree, so getParentPosition answers with this row's own position.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public String getLeve() {
        return leve;
    }

    public void setLeve(String leve) {
        this.leve = leve;
    }
}
