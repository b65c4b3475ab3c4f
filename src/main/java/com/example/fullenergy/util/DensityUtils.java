/*
 * Converts dp to whole pixels using the display density.
 */
package com.example.fullenergy.util;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. For example
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
