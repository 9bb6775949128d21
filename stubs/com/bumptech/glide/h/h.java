// Stand-in for Glide 3's Util (h.h), as the code names it.
package com.bumptech.glide.h;

public final class h {
    private h() {
    }

    /** Valid dimensions: both above 0, or both Integer.MIN_VALUE, the original size. */
    public static boolean a(int width, int height) {
        return (width > 0 && height > 0) || (width == Integer.MIN_VALUE && height == Integer.MIN_VALUE);
    }
}
