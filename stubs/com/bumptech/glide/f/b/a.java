// Stand-in for Glide 3's BaseTarget (f.b.a), as the code names it.
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;

public abstract class a {
    /** Asks for the size to load at. */
    public abstract void a(g callback);

    /** Takes the loaded resource. */
    public abstract void a(Object resource, c transition);

    /** The load failed; nothing to show by default. */
    public void a(Exception e, Drawable errorDrawable) {
    }

    /** The load was cleared; nothing to release by default. */
    public void a(Drawable placeholder) {
    }
}
