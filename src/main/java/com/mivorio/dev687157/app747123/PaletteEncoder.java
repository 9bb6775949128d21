/*
 * Wraps another encoder and prefixes its output with one zero byte, the marker
 * PaletteStreamDecoder reads to tell a stored palette from raw image data.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements f<b> {
	private final f<b> encoder;

	public PaletteEncoder(f<b> encoder) {
		this.encoder = encoder;
	}

	@Override
	public String a() {
		return PaletteEncoder.class.getSimpleName();
	}

	@Override
	public boolean a(l<b> resource, OutputStream output) {
		boolean result = false;
		try {
			output.write(0x00);

			// Convert palette using given encoder
			result = encoder.a(resource, output);
		} catch (IOException err) {
			// Do nothing
		}

		// An IOException in the block above leaves the result false.
		return result;
	}
}
