// Stand-in for Glide 3's GlideBuilder: holds the decode format a module sets (g).
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class GlideBuilder {
    public DecodeFormat g;
}
