// Stand-in for com.like.OnLikeListener (the LikeButton library, not served by any registry at any version),
// written from the app's callers only.
package com.like;

/** Told when a LikeButton is switched on or off by a tap. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
