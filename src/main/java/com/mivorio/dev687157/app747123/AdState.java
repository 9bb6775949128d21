/*
 * Plain int codes 0 to 3 for the interstitial timings, held in a class whose private constructor
 * keeps it from being instantiated.
 */
package com.mivorio.dev687157.app747123;

/**
 * When an interstitial runs its action: before the ad shows, after, when it closes, or when it
 * closes or finishes.
 */
final class AdState {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_CLOSE = 2;
    static final int ON_FINISH = 3;

    private AdState() {
    }
}
