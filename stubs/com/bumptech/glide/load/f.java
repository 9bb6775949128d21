// Stand-in for Glide 3's ResourceEncoder (load.f), as the code names it.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.OutputStream;

public interface f<T> {
    boolean a(l<T> data, OutputStream output);

    /** The encoder's id. */
    String a();
}
