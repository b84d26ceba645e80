/*
 * Generic list adapter in which subclasses create and fill rows, while the base class looks up
 * each row's item by position and wires a tap on the whole row to an optional listener.
 */
package com.zenlanor.abeachpatrolassistant.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Description: RecyclerView适配器基类: subclasses make and bind the rows; a tap reports the row's
 * position and data.
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; a null list counts as zero rows.
     */
    private final List<T> mDataList;
    /**
     * May be set or replaced at any time, since it is read when a tap happens, not when the row is
     * bound.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position and item are captured at bind time, so a tap reports them as they were at the
        // row's last bind.
        final int realPosition = position;
        final T data = mDataList.get(realPosition);
        onBind(holder, realPosition, data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(realPosition, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
