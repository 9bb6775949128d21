/*
 * Builds a rectangle filled with a vertical gradient, transparent at the top and mostly opaque
 * black at the bottom, builds it once and returns the cached instance on later calls.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class FadeDrawableProvider {
	private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

	public static Drawable getGradientDrawable() {
		Drawable result = drawableCache.get(-1526726204);
		if (result == null) {
			PaintDrawable paintDraw = new PaintDrawable();
			paintDraw.setShape(new RectShape());
			paintDraw.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				@Override
				public Shader resize(int width, int height) {
					// Rebuilt for each size so the gradient spans the current height; null
					// positions space the stops evenly.
					return new LinearGradient(0, 0, 0, height,
							ANIM_DRAWABLE_GRADIENT_COLORS, null, Shader.TileMode.CLAMP);
				}
			});
			result = paintDraw;
			drawableCache.put(-1526726204, result);
		}

		return result;
	}

	private static final int ANIM_DRAWABLE_GRADIENT_STEPS = 12;
	/**
	 * At least two stops, as LinearGradient requires.
	 */
	private static final int ANIM_DRAWABLE_GRADIENT_COLORS[] = new int[Math.max(ANIM_DRAWABLE_GRADIENT_STEPS, 2)];
	static {
		// Fade from transparent to mostly opaque black along a cubic curve
		final int startColor = 0xe5000000;
		final int alpha = startColor >> 24 & 0xff;

		for(int s = 0; s < ANIM_DRAWABLE_GRADIENT_STEPS; s++) {
			float alphaFactor = 1.0f * s / (ANIM_DRAWABLE_GRADIENT_STEPS - 1);
			// Cubing keeps the top mostly clear: alpha is 229 here, and of 12 steps, step 5 gets
			// (5/11)^3 of it, about 21, while step 11 gets all 229.
			alphaFactor = (float)Math.pow(alphaFactor, 3);
			alphaFactor = Math.max(0, Math.min(1, alphaFactor));

			ANIM_DRAWABLE_GRADIENT_COLORS[s] =
					((int)(alpha * alphaFactor) << 24) |
							(startColor & 0x00ffffff);
		}
	}
}
