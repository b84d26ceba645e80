// Stand-in for com.bigkoo.convenientbanner (ConvenientBanner, not served by any registry at any version),
// written from the app's callers only.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner over a ViewPager: one page per data item, made by the Holders of the creator given to setPages,
 * a row of indicator dots, page taps reported to the OnItemClickListener, and turning to the next page
 * (after the last comes the first) every autoTurningTime ms between startTurning and stopTurning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the indicator dots sit along the bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mDots = new ArrayList<>();
    private int[] mIndicatorIds;
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> mCreator;
    private OnItemClickListener mOnItemClickListener;
    private long mAutoTurningTime;
    private boolean mTurning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTurning) {
                int count = mDatas.size();
                if (count > 1) {
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                }
                postDelayed(mTurn, mAutoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(mIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    /**
     * Shows one page per item of datas (the list is kept, not copied), from the first page.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mViewPager.setAdapter(new PageAdapter());
        return this;
    }

    /**
     * One dot per page: page_indicatorId[0] for the others, page_indicatorId[1] for the page shown.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        mIndicatorIds = page_indicatorId;
        mIndicator.removeAllViews();
        mDots.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            mDots.add(dot);
            mIndicator.addView(dot);
        }
        showDots(mViewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        mIndicator.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning. With fewer than two pages
     * nothing moves.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(mTurn);
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mTurn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
    }

    private void showDots(int position) {
        if (mIndicatorIds == null) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(mIndicatorIds[i == position ? 1 : 0]);
        }
    }

    /**
     * Each page gets a new Holder from the creator, and its view is filled with the page's item.
     */
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
