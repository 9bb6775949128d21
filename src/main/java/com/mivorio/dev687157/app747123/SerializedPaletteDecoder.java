/*
 * Reads one serialized SerializablePalette from a stream and returns its palette wrapped by c_2;
 * width and height are ignored.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements e<InputStream, b> {
	@Override
	public l a(InputStream input, int width, int height) throws IOException {
		return readPalette(input);
	}

	@Override
	public String a() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}

	private static l<b> readPalette(InputStream input) throws IOException {
		try {
			ObjectInputStream objectsInput = new ObjectInputStream(input);
			SerializablePalette paletteIn = (SerializablePalette)objectsInput.readObject();
			return new c_2<>(paletteIn.palette);
		} catch (Exception err) {
			throw new IOException("Cannot read palette", err);
		}
	}
}
