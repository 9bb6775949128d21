/*
 * Extends a and passes each loaded resource, cast to b, to a PaletteCallback; size requests are
 * answered with fixed dimensions set in the constructor.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.drawable.Drawable;
import android.support.v7.d.b;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.a;
import com.bumptech.glide.f.b.g;

public final class PaletteTarget extends a {
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, (byte)0);
    }

    /**
     * The byte argument is ignored; both dimensions are fixed at Integer.MIN_VALUE.
     */
    private PaletteTarget(PaletteCallback callback, byte unusedFlag) {
        this.callback = callback;
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void a(final g cb) {
        // When h.a rejects this pair an IllegalArgumentException is thrown; otherwise cb.a
        // receives both values.
        if (!com.bumptech.glide.h.h.a(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(this.width, this.height);
    }

    @Override
    public void a(Object resource, c transition) {
        b palette = (b)resource;
        // The callback field is package-visible and may be null, in which case the result is
        // dropped.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public void a(Drawable drawable) {
        super.a(drawable);
    }
}
