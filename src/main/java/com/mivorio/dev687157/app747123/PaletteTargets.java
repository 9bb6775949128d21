/*
 * Builds eight c instances from one helper, each holding three rising values in h that span its
 * own eighth.
 */
package com.mivorio.dev687157.app747123;

import android.support.v7.d.c;

/**
 * Eight palette targets, one for each eighth of the lightness range.
 */
final class PaletteTargets {
    static final c PRIMARY = eighth(0);
    static final c SECONDARY = eighth(1);
    static final c TERTIARY = eighth(2);
    static final c QUATERNARY = eighth(3);
    static final c QUINARY = eighth(4);
    static final c SENARY = eighth(5);
    static final c SEPTENARY = eighth(6);
    static final c OCTONARY = eighth(7);

    private PaletteTargets() {
    }

    /**
     * For example, index 2 sets 0.25, 0.3125 and 0.375; the float division keeps the fractions,
     * and index 7 ends at exactly 1.
     */
    private static c eighth(final int index) {
        final c target = new c();
        target.h[0] = index / 8f;
        target.h[1] = (index + 0.5f) / 8f;
        target.h[2] = (index + 1) / 8f;
        return target;
    }
}
