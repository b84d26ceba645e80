// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from the app's callers.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose rows pick their layout by item.getItemType(). Every type in the data
 * must be registered with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        int layoutResId = layouts.get(viewType, -1);
        if (layoutResId == -1) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return layoutResId;
    }
}
