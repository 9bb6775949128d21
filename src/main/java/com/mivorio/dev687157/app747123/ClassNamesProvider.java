/*
 * Contract for producing an array of class-name strings from a Context.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;

public interface ClassNamesProvider {
	String[] getClassNamesArray(Context context);
}
