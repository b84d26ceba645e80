// Stand-in for badgeview (q.rorbin.badgeview, not served at any version), written from the app's
// callers only.
package q.rorbin.badgeview;

import android.view.View;

/** A count drawn on a target view. */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
