// Stand-in for PhotoView: a plain framework ImageView that shows the photo.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Has no pinch or double-tap zoom, unlike the library's PhotoView.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
