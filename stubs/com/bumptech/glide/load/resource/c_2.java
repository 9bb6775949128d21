// Stand-in for Glide 3's SimpleResource (load.resource.c_2), as the code names it: holds one object.
package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b.l;

public class c_2<T> implements l<T> {
    private final T data;

    public c_2(T data) {
        this.data = data;
    }

    @Override
    public T a() {
        return data;
    }

    /** A plain object holds nothing to free. */
    @Override
    public void c() {
    }
}
