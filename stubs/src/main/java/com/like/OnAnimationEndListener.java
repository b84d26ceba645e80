// Stand-in for com.like.OnAnimationEndListener (the LikeButton library, not served by any registry at any
// version), written from the app's callers only.
package com.like;

/** Told when the animation of a tap on a LikeButton has ended. */
public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
