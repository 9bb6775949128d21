/*
 * Delivers a loaded bitmap to an ImageView only while the view is still reachable and its String
 * tag still equals the key, ignoring case.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapTarget implements ImageLoader.BitmapCallback {
    private final SoftReference<ImageView> viewRef;
    private final String key;

    public ImageViewBitmapTarget(ImageView view, String key) {
        this.viewRef = new SoftReference<>(view);
        this.key = key;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable bitmap) {
        final ImageView view = viewRef.get();
        if (view == null) return;

        Object tag = view.getTag();
        if ((tag == null) || !(tag instanceof  String)) return;

        String tagKey = (String)tag;
        // Clearing the tag afterward means a second delivery for the same key finds no tag and is
        // dropped.
        if ((tagKey == null) || tagKey.equalsIgnoreCase(key)) {
            view.setImageDrawable(bitmap);
            view.setTag(null);
        }
    }
}
