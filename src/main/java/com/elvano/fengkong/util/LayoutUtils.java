package com.elvano.fengkong.util;

import android.content.Context;

public final class LayoutUtils {
    /**
     * Converts dp to whole pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
