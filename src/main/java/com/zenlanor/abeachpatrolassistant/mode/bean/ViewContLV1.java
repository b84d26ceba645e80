package com.zenlanor.abeachpatrolassistant.mode.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One contact row, type 1 in AddressBookAdapter. Built locally, never from JSON.
 */
public class ViewContLV1 implements MultiItemEntity {

    private String name;
    /**
     * The contact's area name, passed as areaName to the constructor.
     */
    private String address;
    private String phone;

    public ViewContLV1(String name, String areaName, String phone) {
        this.name = name;
        this.address = areaName;
        this.phone = phone;
    }

    /**
     * Row type 1 in AddressBookAdapter, which picks the layout and the cast by this value.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
