// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells BaseMultiItemQuickAdapter which layout it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
