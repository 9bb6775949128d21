/*
 * Decodes a stream into a b value in one of two ways, chosen by its first byte. A zero byte means
 * data written through PaletteEncoder, which goes to paletteDecoder once the marker is consumed.
 * Anything else is treated as an image: bitmapDecoder decodes it and the bitmap is run through a
 * builder with eight PaletteTargets. The one-byte peek needs mark and reset, so a stream without
 * them is wrapped in a BufferedInputStream first.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.Bitmap;
import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements e<InputStream, b> {
	private final e<InputStream, b> paletteDecoder;
	private final e<InputStream, Bitmap> bitmapDecoder;

	public PaletteStreamDecoder(e<InputStream, b> paletteDecoder,
								e<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	@Override
	public String a() {
		return PaletteStreamDecoder.class.getSimpleName();
	}

	@Override
	public l a(InputStream input, int width, int height) throws IOException {
		final InputStream repeatableInput;
		if (!input.markSupported()) {
			repeatableInput = new BufferedInputStream(input);
		} else {
			repeatableInput = input;
		}

		// Ensure input supports mark/reset
		if (!repeatableInput.markSupported()) {
			throw new IllegalArgumentException("Cannot peek");
		}

		// Peek input contents to determine its format
		repeatableInput.mark(1);
		// An empty stream reads -1, which is not zero, so it takes the image path too.
		boolean isImage = repeatableInput.read() != 0x00;
		repeatableInput.reset();

		if (isImage) {
			// Decode as an image and compute palette from it
			final l<Bitmap> imageBitmap = bitmapDecoder.a(repeatableInput, width, height);
			try {
				// The builder is seeded with the decoded bitmap, a() is called on it, then the
				// eight PaletteTargets are added in order.
				b.a paletteBuilder = new b.a(imageBitmap.a())
						.a()
						.a(PaletteTargets.PRIMARY)
						.a(PaletteTargets.SECONDARY)
						.a(PaletteTargets.TERTIARY)
						.a(PaletteTargets.QUATERNARY)
						.a(PaletteTargets.QUINARY)
						.a(PaletteTargets.SENARY)
						.a(PaletteTargets.SEPTENARY)
						.a(PaletteTargets.OCTONARY);
				b imagePalette = paletteBuilder.b();

				// Empty result? Build again with the builder's list cleared
				if (Collections.unmodifiableList(imagePalette.a).isEmpty()) {
					paletteBuilder = new b.a(imageBitmap.a())
							.a()
							.a(PaletteTargets.PRIMARY)
							.a(PaletteTargets.SECONDARY)
							.a(PaletteTargets.TERTIARY)
							.a(PaletteTargets.QUATERNARY)
							.a(PaletteTargets.QUINARY)
							.a(PaletteTargets.SENARY)
							.a(PaletteTargets.SEPTENARY)
							.a(PaletteTargets.OCTONARY);
					paletteBuilder.a.clear();
					imagePalette = paletteBuilder.b();
				}

				return new c_2<>(imagePalette);
			} finally {
				// c() is called on the bitmap resource whether the palette build returns or
				// throws.
				imageBitmap.c();
			}
		} else {
			// Consume the format marker and decode with the palette decoder
			if (repeatableInput.read() != 0x00) {
				throw new IOException("Cannot read palette magic.");
			}

			// The marker byte was read again just above, so paletteDecoder starts right at the
			// payload; width and height are passed through.
			return paletteDecoder.a(repeatableInput, width, height);
		}
	}
}
