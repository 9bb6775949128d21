/*
 * Re-exposes the R.styleable arrays for SlidingPanel and TintableImageView under
 * AppAttrs.Styleables, so attribute reads go through one holder class.
 */
package com.mivorio.dev687157.app747123;

final class AppAttrs {
    private AppAttrs() {
    }

    static final class Styleables {
        /** Index 0: the animation length in ms. */
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        /** Index 0: the tint. */
        static final int[] TintableImageView = R.styleable.TintableImageView;

        private Styleables() {
        }
    }
}
