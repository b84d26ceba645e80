// Stand-in for com.bigkoo.convenientbanner (ConvenientBanner, not served by any registry at any version),
// written from the app's callers only.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of the banner page that was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
