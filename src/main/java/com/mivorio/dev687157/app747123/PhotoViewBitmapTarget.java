/*
 * Sets a loaded bitmap on a PhotoView, held by a soft reference so the view can still be
 * reclaimed, but only if the view's String tag matches the key, ignoring case.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapTarget implements ImageLoader.BitmapCallback {
    private final SoftReference<PhotoView> viewRef;
    private final String key;

    public PhotoViewBitmapTarget(PhotoView view, String key) {
        this.viewRef = new SoftReference<>(view);
        this.key = key;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable bitmap) {
        final PhotoView view = viewRef.get();
        if (view == null) return;

        Object tag = view.getTag();
        // A null or non-String tag drops the bitmap; the tag is cleared after a match, so a later
        // duplicate delivery is dropped too.
        if ((tag == null) || !(tag instanceof  String)) return;

        String tagKey = (String)tag;
        if ((tagKey == null) || tagKey.equalsIgnoreCase(key)) {
            view.setImageDrawable(bitmap);
            view.setTag(null);
        }
    }
}
