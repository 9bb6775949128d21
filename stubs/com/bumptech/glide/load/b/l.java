// Stand-in for Glide 3's Resource (load.b.l), as the code names it.
package com.bumptech.glide.load.b;

public interface l<Z> {
    /** The resource. */
    Z a();

    /** Recycles the resource. */
    void c();
}
