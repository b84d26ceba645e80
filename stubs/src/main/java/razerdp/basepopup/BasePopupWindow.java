// Stand-in for razerdp.basepopup.BasePopupWindow (the BasePopup library, not served by any registry at any
// version), written from the app's callers only.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * A popup over android.widget.PopupWindow. The subclass makes the content view (onCreatePopupView), names
 * the view that is animated (initAnimaView) and the backdrop whose click counts as a touch outside
 * (getClickToDismissView). The content fills the window (MATCH_PARENT both ways) unless a size is given.
 * Showing plays the show animation on the animated view; dismiss() plays the exit animation and then closes
 * the window, but isShowing() is false from the moment dismiss() is called.
 */
public abstract class BasePopupWindow {
    private static final long DEFAULT_ANIMATION_DURATION = 300;

    private final Activity mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private boolean mBackPressEnable = true;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mAutoShowInputMethod;
    private int mOffsetX;
    private int mOffsetY;
    /** dismiss() was called and the exit animation is running. */
    private boolean mDismissing;
    /** The window is being closed by this class, not by the back key. */
    private boolean mClosing;

    private final Runnable mRealDismiss = new Runnable() {
        @Override
        public void run() {
            mPopupView.removeCallbacks(this);
            mDismissing = false;
            if (mAnimaView != null) {
                mAnimaView.clearAnimation();
            }
            mClosing = true;
            try {
                mPopupWindow.dismiss();
            } finally {
                mClosing = false;
            }
        }
    };

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height) {
            @Override
            public void dismiss() {
                // Besides this class, only the back key closes the window here (the touch interceptor
                // below handles touches outside).
                if (mClosing) {
                    super.dismiss();
                } else if (mBackPressEnable) {
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()));
                if (outside && mDismissWhenTouchOutside) {
                    dismiss();
                }
                return outside;
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
            // Touches on the animated body must not fall through to the backdrop.
            if (mAnimaView != null && mAnimaView != dismissView) {
                mAnimaView.setClickable(true);
            }
        }
    }

    /** The popup's content view, usually createPopupById(layout). */
    public abstract View onCreatePopupView();

    /** The view the show and exit animations run on, or null. */
    public abstract View initAnimaView();

    /** The view whose click closes the popup (when touches outside close it), or null. */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public Animator initShowAnimator() {
        return null;
    }

    public Animator initExitAnimator() {
        return null;
    }

    /** The text field that gets the focus and the keyboard when setAutoShowInputMethod(true), or null. */
    public EditText getInputView() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    public void setAutoShowInputMethod(boolean autoShowInputMethod) {
        mAutoShowInputMethod = autoShowInputMethod;
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    /** The popup's width in px: the size given, else the content's laid-out or measured width. */
    public int getWidth() {
        if (mPopupWindow.getWidth() > 0) {
            return mPopupWindow.getWidth();
        }
        if (mPopupView.getWidth() > 0) {
            return mPopupView.getWidth();
        }
        mPopupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return mPopupView.getMeasuredWidth();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing() && !mDismissing;
    }

    /** Shows the popup over the activity's window. */
    public void showPopupWindow() {
        show(null);
    }

    /** Shows the popup below the anchor, moved by the offsets. */
    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    private void show(View anchor) {
        if (mDismissing) {
            mRealDismiss.run();
        }
        if (mPopupWindow.isShowing()) {
            return;
        }
        if (anchor != null) {
            mPopupWindow.showAsDropDown(anchor, mOffsetX, mOffsetY);
        } else {
            mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, mOffsetX, mOffsetY);
        }
        if (mAnimaView != null) {
            Animation animation = initShowAnimation();
            if (animation != null) {
                mAnimaView.startAnimation(animation);
            }
            Animator animator = initShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
        final EditText input = getInputView();
        if (mAutoShowInputMethod && input != null) {
            input.requestFocus();
            input.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /** Plays the exit animation, if any, and closes the window after it (at once when the activity is ending). */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        Animation animation = mAnimaView == null ? null : initExitAnimation();
        Animator animator = mAnimaView == null ? null : initExitAnimator();
        if (mContext.isFinishing() || mContext.isDestroyed()) {
            mRealDismiss.run();
        } else if (animation != null) {
            mAnimaView.startAnimation(animation);
            mPopupView.postDelayed(mRealDismiss, animation.computeDurationHint());
        } else if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    if (mDismissing) {
                        mRealDismiss.run();
                    }
                }
            });
            animator.start();
        } else {
            mRealDismiss.run();
        }
    }

    /** Slides the animated view up 250 px into place in 400 ms while fading in from 40% in 375 ms. */
    protected Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        if (mAnimaView != null) {
            set.playTogether(
                    ObjectAnimator.ofFloat(mAnimaView, "translationY", 250, 0).setDuration(400),
                    ObjectAnimator.ofFloat(mAnimaView, "alpha", .4f, 1f).setDuration(375));
        }
        return set;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scale.setDuration(DEFAULT_ANIMATION_DURATION);
        return scale;
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(DEFAULT_ANIMATION_DURATION);
        return alpha;
    }
}
