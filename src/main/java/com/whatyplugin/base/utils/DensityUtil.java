/*
 * Converts dp to whole pixels, rounding to nearest: 10 dp at density 1.5 gives 15 px.
 */
package com.whatyplugin.base.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
