// Stand-in for com.bigkoo.convenientbanner (ConvenientBanner, not served by any registry at any version),
// written from the app's callers only.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view, then UpdateUI fills it with the page's data.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
