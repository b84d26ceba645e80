// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from the app's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items BaseQuickAdapter can show (expand) or hide (collapse) right below it.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * May return null when the item has no sub items.
     */
    List<T> getSubItems();

    /**
     * Depth in the tree. 0 is the top level.
     */
    int getLevel();
}
