// Stand-in for Glide 3's ResourceDecoder (load.e), as the code names it.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

public interface e<T, Z> {
    l<Z> a(T source, int width, int height) throws IOException;

    /** The decoder's id. */
    String a();
}
