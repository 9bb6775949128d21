/*
 * Decodes a bitmap in two passes, first reading only its bounds, then decoding with a power-of-two
 * sample size that fits it within a 1024 pixel box, or within a smaller box set through maxWidth
 * and maxHeight.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder {
    // Optional size limits; values <= 0 fall back to 1024
    static int maxWidth, maxHeight;

	private static int calculateSampleSize(BitmapFactory.Options options, int maxW, int maxH) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

		int limitW = maxWidth > 0 ? maxWidth : 1024;
		int limitH = maxHeight > 0 ? maxHeight : 1024;
		// Only limits below 1024 take effect; a larger maxWidth or maxHeight leaves the 1024
		// arguments in place.
		if (1024 > limitW) {
			maxW = limitW;
		}
		if (1024 > limitH) {
			maxH = limitH;
		}

        if (height > maxH || width > maxW) {
            // Example: 2000x1500 with maxWidth 500 gives 2, still 1000 wide, so the loop goes to
            // 4, giving 500x375, which fits.
            while ((height / inSampleSize) > maxH || (width / inSampleSize) > maxW) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

	public static Bitmap decodeSampled(InputStream input) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(input, null, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateSampleSize(options, 1024, 1024);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		try {
			// The bounds pass has consumed the stream, so the caller must have marked it for this
			// reset to return to the start.
			input.reset();
		} catch (IOException exception) {
			// Do nothing
		}
		return BitmapFactory.decodeStream(input, null, options);
	}
}
