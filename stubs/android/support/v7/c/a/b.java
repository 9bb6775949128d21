// Stand-in for the support library's AppCompatResources (b), as the code names it.
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b {
    private b() {
    }

    /** The ColorStateList of the given resource. */
    public static ColorStateList a(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
