package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;
import android.support.v7.d.c;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a palette for Java serialization.
 */
final class SerializablePalette implements Serializable {
	b palette;
    /**
     * Filled only in the static block below; it is not changed afterwards.
     */
    private static final Map<String, c> swatchKeys = new HashMap<>();

    public SerializablePalette(b palette) {
		this.palette = palette;
	}
    
    static {
    	// Two constants whose keys are equal share one entry; the later put wins.
    	swatchKeys.put(swatchKey(c.b), c.b);
    	swatchKeys.put(swatchKey(c.a), c.a);
    	swatchKeys.put(swatchKey(c.c), c.c);
    	swatchKeys.put(swatchKey(c.e), c.e);
    	swatchKeys.put(swatchKey(c.f), c.f);
    	swatchKeys.put(swatchKey(c.d), c.d);
    	swatchKeys.put(swatchKey(PaletteFilters.PRIMARY), PaletteFilters.PRIMARY);
    	swatchKeys.put(swatchKey(PaletteFilters.SECONDARY), PaletteFilters.SECONDARY);
    	swatchKeys.put(swatchKey(PaletteFilters.TERTIARY), PaletteFilters.TERTIARY);
    	swatchKeys.put(swatchKey(PaletteFilters.QUATERNARY), PaletteFilters.QUATERNARY);
    	swatchKeys.put(swatchKey(PaletteFilters.QUINARY), PaletteFilters.QUINARY);
    	swatchKeys.put(swatchKey(PaletteFilters.SENARY), PaletteFilters.SENARY);
    	swatchKeys.put(swatchKey(PaletteFilters.SEPTENARY), PaletteFilters.SEPTENARY);
    	swatchKeys.put(swatchKey(PaletteFilters.OCTONARY), PaletteFilters.OCTONARY);
    }
    
    /**
     * Joins j, i[2], i[1], h[0..2], i[0] and g[0..2] with "_". Changing the field order changes
     * every key.
     */
    private static String swatchKey(c swatch) {
    	StringBuilder keyBuilder = new StringBuilder();
    	keyBuilder.append(swatch.j);
    	keyBuilder.append("_").append(swatch.i[2]);
    	keyBuilder.append("_").append(swatch.i[1]);
    	keyBuilder.append("_").append(swatch.h[0]);
    	keyBuilder.append("_").append(swatch.h[1]);
    	keyBuilder.append("_").append(swatch.h[2]);
    	keyBuilder.append("_").append(swatch.i[0]);
    	keyBuilder.append("_").append(swatch.g[0]);
    	keyBuilder.append("_").append(swatch.g[1]);
    	keyBuilder.append("_").append(swatch.g[2]);
    	return keyBuilder.toString();
    }
}
