/*
 * Passes a menu item's icon and a color through support-library static calls and sets the result
 * back as the icon; a null item or icon does nothing.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
	public static void tintIcon(final MenuItem item, final int tintColor) {
		if (item != null) {
			final Drawable icon = item.getIcon();
			if (icon != null) {
				Drawable wrapper = android.support.v4.a.a.a.e(icon);
				android.support.v4.a.a.a.a(wrapper.mutate(), tintColor);
				item.setIcon(wrapper);
			}
		}
	}
}
