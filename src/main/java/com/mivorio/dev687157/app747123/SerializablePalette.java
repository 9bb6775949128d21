/*
 * Holds a b value so it can be written with Java serialization, and keeps a static map from a
 * string key, built from a target's fields, to the target itself. Fourteen targets are registered:
 * six constants of c and eight PaletteTargets.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;
import android.support.v7.d.c;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {
	b palette;
    private static final Map<String, c> targetKeys = new HashMap<>();

    public SerializablePalette(b palette) {
		this.palette = palette;
	}
    
    static {
    	// put keeps only the last target for any key, so two targets with identical field values
    	// end up as one entry.
    	targetKeys.put(targetKey(c.b), c.b);
    	targetKeys.put(targetKey(c.a), c.a);
    	targetKeys.put(targetKey(c.c), c.c);
    	targetKeys.put(targetKey(c.e), c.e);
    	targetKeys.put(targetKey(c.f), c.f);
    	targetKeys.put(targetKey(c.d), c.d);
    	targetKeys.put(targetKey(PaletteTargets.PRIMARY), PaletteTargets.PRIMARY);
    	targetKeys.put(targetKey(PaletteTargets.SECONDARY), PaletteTargets.SECONDARY);
    	targetKeys.put(targetKey(PaletteTargets.TERTIARY), PaletteTargets.TERTIARY);
    	targetKeys.put(targetKey(PaletteTargets.QUATERNARY), PaletteTargets.QUATERNARY);
    	targetKeys.put(targetKey(PaletteTargets.QUINARY), PaletteTargets.QUINARY);
    	targetKeys.put(targetKey(PaletteTargets.SENARY), PaletteTargets.SENARY);
    	targetKeys.put(targetKey(PaletteTargets.SEPTENARY), PaletteTargets.SEPTENARY);
    	targetKeys.put(targetKey(PaletteTargets.OCTONARY), PaletteTargets.OCTONARY);
    }
    
    private static String targetKey(c target) {
    	StringBuilder keyBuilder = new StringBuilder();
    	// The key is j, then i[2], i[1], h[0], h[1], h[2], i[0], g[0], g[1] and g[2], joined by
    	// underscores; changing this order changes every key.
    	keyBuilder.append(target.j);
    	keyBuilder.append("_").append(target.i[2]);
    	keyBuilder.append("_").append(target.i[1]);
    	keyBuilder.append("_").append(target.h[0]);
    	keyBuilder.append("_").append(target.h[1]);
    	keyBuilder.append("_").append(target.h[2]);
    	keyBuilder.append("_").append(target.i[0]);
    	keyBuilder.append("_").append(target.g[0]);
    	keyBuilder.append("_").append(target.g[1]);
    	keyBuilder.append("_").append(target.g[2]);
    	return keyBuilder.toString();
    }
}
