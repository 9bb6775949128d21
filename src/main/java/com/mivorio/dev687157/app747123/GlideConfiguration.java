/*
 * Sets the DecodeFormat held by the Glide builder to PREFER_ARGB_8888, which favors full 32-bit
 * color decoding.
 */
package com.mivorio.dev687157.app747123;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public void a(GlideBuilder builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
