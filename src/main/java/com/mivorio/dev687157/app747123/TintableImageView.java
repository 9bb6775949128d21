/*
 * ImageView that reads a tint from its first TintableImageView styled attribute and applies it as
 * a SRC_IN color filter. It picks the color for the current drawable state and reapplies it when a
 * stateful tint sees a state change.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
	private ColorStateList tint;
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readTintAttributes(context, attrs, defStyle);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        // If a referenced resource is missing, tint stays null and no filter is set.
        try {
            if (context != null) {
                TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, AppAttrs.Styleables.TintableImageView, defStyle, 0);
                // A nonzero resource id goes through the support call a(context, id); otherwise
                // the attribute is read directly as a ColorStateList.
                int tintId = attributes.getResourceId(0, 0);
                if (tintId != 0) {
					tint = android.support.v7.c.a.b.a(context, tintId);
                } else {
                    tint = attributes.getColorStateList(0);
                }

                attributes.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // Ignore these errors, just don't apply the given tint
        }
    }

    private void applyTint() {
        if (tint != null) {
            // A state the list does not cover gets 0, fully transparent, which under SRC_IN hides
            // the drawable.
            this.setColorFilter(tint.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tint != null && tint.isStateful()) {
            applyTint();
        }
    }
}
