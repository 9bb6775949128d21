// Stand-in for Glide 3's SizeReadyCallback (f.b.g), as the code names it.
package com.bumptech.glide.f.b;

public interface g {
    void a(int width, int height);
}
