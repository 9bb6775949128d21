/*
 * Records the canvas's largest allowed bitmap width and height in SampledBitmapDecoder on the
 * first hardware-accelerated draw, then stops drawing itself.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so this makes sure onDraw runs at least once.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
                SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        // Switching drawing back off means the limits are read only once, on the first draw.
        setWillNotDraw(true);
    }
}
