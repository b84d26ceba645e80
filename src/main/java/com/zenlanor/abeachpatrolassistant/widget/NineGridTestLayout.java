/*
 * Shows up to nine picture URLs as square image cells. setUrlList replaces the child views and
 * loads each URL through ImageLoader. onMeasure gives every cell a third of the inner width, and
 * onLayout places the cells row by row: two columns when there are exactly four children, three
 * otherwise. Taps reach the callback only after init has stored it.
 */
package com.zenlanor.abeachpatrolassistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 九宫格图片: the pictures of a post in square cells, three to a row (two to a row for four
 * pictures), at most nine. A tap on a picture calls onClickImageLike.click with its index, its URL and the
 * whole list.
 */

public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mSpacing;
    private List<String> mUrlList = new ArrayList<>();
    private onClickImageLike mOnClickImageLike;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp turned into pixels and cut to an int, so at density 2 the gap is 8 px. The same
        // gap is used between columns and between rows.
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void init(onClickImageLike onClickImageLike) {
        mOnClickImageLike = onClickImageLike;
    }

    /** Shows these pictures, in place of the ones shown before. */
    public void setUrlList(List<String> urlList) {
        // The list is kept so that a later click can hand the whole list to the callback.
        mUrlList = urlList;
        removeAllViews();
        // Pictures past the ninth get no view. The list itself stays whole in mUrlList.
        for (int i = 0; i < Math.min(urlList.size(), MAX_COUNT); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickImageLike != null) {
                        // The index is the one fixed when the view was built, and the URL is read
                        // from mUrlList at the time of the tap.
                        mOnClickImageLike.click(position, mUrlList.get(position), mUrlList);
                    }
                }
            });
            addView(imageView);
            ImageLoader.getInstance().displayImage(getContext(), urlList.get(i), imageView);
        }
    }

    private int columns() {
        // Four children make a 2x2 square. Any other count uses three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // The cell is always a third of the inner width, even with two columns. Example: width
        // 300, no padding, spacing 8 gives (300 - 16) / 3 = 94.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3;
        // Rows are the child count divided by the columns, rounded up. Five children give (5 + 2)
        // / 3 = 2, and four give (4 + 1) / 2 = 2.
        int rows = (count + columns() - 1) / columns();
        // Math.max keeps the spec from going negative when the padding is wider than the view.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With no children the height is 0. With 2 rows of 94 and spacing 8 it is 2 * 94 + 8 =
        // 196, plus the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // Example: child 4 with three columns sits in column 1 of row 1, so with cell 94 and
            // spacing 8, left = 0 + 1 * 102 = 102.
            int left = getPaddingLeft() + (i % columns()) * (cell + mSpacing);
            int top = getPaddingTop() + (i / columns()) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /** Told which picture of the grid was tapped. */
    public interface onClickImageLike {
        void click(int position, String url, List<String> urlList);
    }
}
