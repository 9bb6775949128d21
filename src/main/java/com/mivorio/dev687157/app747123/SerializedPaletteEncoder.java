/*
 * Writes the palette from data.a() to the stream as one serialized SerializablePalette, returning
 * true only when writing and flushing finish without an IOException.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements f<b> {
	@Override
	public boolean a(l<b> data, OutputStream output) {
		return writePalette(data, output);
	}

	@Override
	public String a() {
		return SerializedPaletteEncoder.class.getSimpleName();
	}

	private static boolean writePalette(l<b> data, OutputStream output) {
		SerializablePalette paletteOut = new SerializablePalette(data.a());
		boolean result = false;
		try {
			ObjectOutputStream objectsOut = new ObjectOutputStream(output);
			objectsOut.writeObject(paletteOut);
			// Flushing pushes the object stream's buffered bytes into output; the stream is not
			// closed, so output stays open for its owner.
			objectsOut.flush();
			result = true;
		} catch (IOException err) {
			// Do nothing
		}
		return result;
	}
}
