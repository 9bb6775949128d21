// Stand-in for Glide 3's GlideModule (d.a), as the code names it.
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
    void a(GlideBuilder builder);
}
