// Stand-in for badgeview (q.rorbin.badgeview, not served at any version), written from the app's
// callers only: the count is a red disc with white digits drawn on the target view's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Draws the count on the bound target's overlay instead of as a view of its own, and redraws only
 * when setBadgeNumber is called after bindTarget.
 */
public class QBadgeView extends View implements Badge {

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private float mPadding;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(11 * mDensity);
    }

    public Badge bindTarget(View target) {
        mTarget = target;
        target.getOverlay().add(mDrawable);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * mDensity : padding;
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        // The listener is ignored, so the badge cannot be dragged away, unlike badgeview, where
        // setting this listener makes the badge draggable and reports its drag states.
        return this;
    }

    /** Draws the count at the gravity's corner of the target; nothing while it is 0. */
    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            if (mNumber == 0 || mTarget == null) {
                return;
            }
            String text = String.valueOf(mNumber);
            float radius = mPaint.measureText(text) / 2 + mPadding;
            boolean end = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.START;
            boolean top = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.BOTTOM;
            float x = end ? mTarget.getWidth() - mOffsetX - radius : mOffsetX + radius;
            float y = top ? mOffsetY + radius : mTarget.getHeight() - mOffsetY - radius;
            mPaint.setColor(Color.RED);
            canvas.drawCircle(x, y, radius, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
