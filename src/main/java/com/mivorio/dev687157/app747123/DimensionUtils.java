/*
 * Turns dp into pixels with the display's density; e.g. 3 dp at density 1.5 gives 4.5, returned as
 * 4.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.util.TypedValue;

final class DimensionUtils {
    private DimensionUtils() {
    }

    /**
     * Whole pixels, truncated.
     */
    static int dpToPx(final Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
