// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from the app's callers.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over one list of items, bound row by row in convert. It also does load-more, item clicks,
 * a fade-in animation and expanding of IExpandable items.
 * <p>
 * The adapter keeps the list it is given, not a copy, so callers may change that list and then
 * call a notify method. There are no header, footer or load-more rows, so adapter positions are
 * data positions. Holders are plain BaseViewHolder, so K must be BaseViewHolder itself.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Rows fade in the first time they appear.
     */
    public static final int ALPHAIN = 0x00000001;

    private List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /**
     * Switched on by setOnLoadMoreListener, setNewData and setEnableLoadMore(true), and off by
     * setEnableLoadMore(false) and loadMoreEnd.
     */
    private boolean mLoadMoreEnable;
    /**
     * True from the load-more request until loadMoreComplete, loadMoreEnd or loadMoreFail.
     */
    private boolean mLoading;
    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    /**
     * A null list is replaced by a new empty one.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    /**
     * The live list, not a copy.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Shows the given list (kept, not copied; null gives an empty list) and switches load-more on
     * again if a listener is set.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreEnable = mRequestLoadMoreListener != null;
        mLoading = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end. The whole list is redrawn, because callers also change the list
     * directly, so a range notify could disagree with what the RecyclerView last saw.
     */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Takes effect for holders created after this call; set it before the first layout.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Binding the last row calls listener.onLoadMoreRequested once, posted on recyclerView. It is
     * not called again until loadMoreComplete, loadMoreFail or setEnableLoadMore(true), nor after
     * loadMoreEnd until setEnableLoadMore(true) or setNewData.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoading = false;
    }

    /**
     * The page arrived; the next bind of the last row may ask for another.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * The request failed; the next bind of the last row asks again.
     */
    public void loadMoreFail() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages. gone chose whether the end footer shows; this stand-in has no footer, so it
     * is ignored.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnable = false;
    }

    /**
     * Only ALPHAIN animates. Each position fades in once, 300 ms from transparent.
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    /**
     * Inserts the sub items of the expandable item at position right after it, and marks it
     * expanded. Sub items that are themselves expanded bring their own sub items along. Returns the
     * number of rows inserted; 0 if the item is not expandable or already expanded.
     */
    public int expand(int position) {
        IExpandable<?> expandable = getExpandableItem(position);
        if (expandable == null || expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        int count = addSubItems(position, expandable);
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /**
     * Removes every row shown below the expandable item at position and marks it collapsed.
     * Expanded sub items keep their flag, so they come back expanded. Returns the number of rows
     * removed.
     */
    public int collapse(int position) {
        IExpandable<?> expandable = getExpandableItem(position);
        if (expandable == null) {
            return 0;
        }
        int end = Math.min(position + 1 + countShownSubItems(expandable), mData.size());
        expandable.setExpanded(false);
        mData.subList(position + 1, end).clear();
        int count = end - position - 1;
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    /**
     * Expands every expandable item at every depth, then redraws the whole list.
     */
    public void expandAll() {
        // From the end, so inserting after a row never moves the rows still to visit.
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAllAt(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Position of the expanded item whose sub items hold item, or -1. A top-level item (an
     * IExpandable of level 0) is its own parent, so its own position is returned, as the library
     * does.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        if (item instanceof IExpandable && ((IExpandable<?>) item).getLevel() == 0) {
            return position;
        }
        for (int i = position - 1; i >= 0; i--) {
            IExpandable<?> parent = getExpandableItem(i);
            if (parent != null && parent.isExpanded() && parent.getSubItems() != null
                    && parent.getSubItems().contains(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Layout for a view type. Every row uses the constructor's layout unless a subclass says
     * otherwise.
     */
    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (position == mData.size() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mAnimationType == ALPHAIN && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    /**
     * Posted rather than called, because the listener may change the list while the RecyclerView
     * is still laying out.
     */
    private void requestLoadMore() {
        if (mRequestLoadMoreListener == null || mRecyclerView == null || !mLoadMoreEnable || mLoading) {
            return;
        }
        mLoading = true;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Skipped if load-more was switched off or reset in the meantime.
                if (mLoading && mLoadMoreEnable) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    private IExpandable<?> getExpandableItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        T item = mData.get(position);
        return item instanceof IExpandable ? (IExpandable<?>) item : null;
    }

    /**
     * Inserts the sub items of expandable after position, and below each sub item that is
     * expanded its own sub items. Returns the number of rows inserted.
     */
    @SuppressWarnings("unchecked")
    private int addSubItems(int position, IExpandable<?> expandable) {
        List<?> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(position + 1, (Collection<? extends T>) subItems);
        int count = subItems.size();
        // From the end, so the sub items before i stay at position + 1 + their index.
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object subItem = subItems.get(i);
            if (subItem instanceof IExpandable && ((IExpandable<?>) subItem).isExpanded()) {
                count += addSubItems(position + 1 + i, (IExpandable<?>) subItem);
            }
        }
        return count;
    }

    /**
     * Number of rows shown below expandable: its sub items if it is expanded, plus theirs.
     */
    private int countShownSubItems(IExpandable<?> expandable) {
        List<?> subItems = expandable.getSubItems();
        if (!expandable.isExpanded() || subItems == null) {
            return 0;
        }
        int count = subItems.size();
        for (Object subItem : subItems) {
            if (subItem instanceof IExpandable) {
                count += countShownSubItems((IExpandable<?>) subItem);
            }
        }
        return count;
    }

    /**
     * Expands the item at position if it is collapsed, then everything newly shown below it.
     */
    private void expandAllAt(int position) {
        IExpandable<?> expandable = getExpandableItem(position);
        if (expandable == null || expandable.isExpanded()) {
            return;
        }
        expandable.setExpanded(true);
        int count = addSubItems(position, expandable);
        for (int i = position + count; i > position; i--) {
            expandAllAt(i);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the row's adapter position, which is its index in getData.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
