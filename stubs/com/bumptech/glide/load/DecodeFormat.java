// Stand-in for Glide 3's DecodeFormat.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888
}
