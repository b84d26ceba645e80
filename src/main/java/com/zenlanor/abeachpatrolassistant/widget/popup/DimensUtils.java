/*
 * Converts dp to px by multiplying by the screen density and rounding half up. Example: 3 dp at
 * density 1.5 is 4.5 + 0.5, cut to 5.
 */
package com.zenlanor.abeachpatrolassistant.widget.popup;

import android.content.Context;

/**
 * @Description: 尺寸转换
 */

public class DimensUtils {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
