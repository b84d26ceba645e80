// Stand-in for com.like.LikeButton (the LikeButton library, not served by any registry at any version),
// written from the app's callers only.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A like toggle: each tap switches between liked (a full star) and not liked (an empty star), tells the
 * OnLikeListener, and plays a short pop whose end is told to the OnAnimationEndListener.
 */
public class LikeButton extends ImageView implements View.OnClickListener {
    private boolean mLiked;
    private OnLikeListener mOnLikeListener;
    private OnAnimationEndListener mOnAnimationEndListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(android.R.drawable.btn_star_big_off);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        mOnLikeListener = onLikeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        mOnAnimationEndListener = onAnimationEndListener;
    }

    @Override
    public void onClick(View v) {
        mLiked = !mLiked;
        setImageResource(mLiked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        if (mOnLikeListener != null) {
            if (mLiked) {
                mOnLikeListener.liked(this);
            } else {
                mOnLikeListener.unLiked(this);
            }
        }
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (mOnAnimationEndListener != null) {
                    mOnAnimationEndListener.onAnimationEnd(LikeButton.this);
                }
            }
        });
    }
}
