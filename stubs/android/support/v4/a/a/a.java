// Stand-in for the support library's DrawableCompat (a), as the code names it: the framework
// Drawable tints itself.
package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

public final class a {
    private a() {
    }

    /** Wraps a drawable for tinting; framework drawables tint themselves, so it is the drawable. */
    public static Drawable e(Drawable drawable) {
        return drawable;
    }

    /** Sets the drawable's tint. */
    public static void a(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
