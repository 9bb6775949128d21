// Stand-in for Glide 3's GlideAnimation (f.a.c), as the code names it: the transition handed
// with a resource.
package com.bumptech.glide.f.a;

public interface c {
}
