/*
 * Listener that receives a b value through onPaletteReady once one is ready.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.b;

public interface PaletteCallback {
	void onPaletteReady(b palette);
}
