// Stand-in for the ad network's interstitial: no ad network here, so no ad is ever ready and
// showAd runs the action at once.
package com.mivorio.dev687157.app747123;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {
    /** There is no ad network to load from. */
    @Override
    protected void loadAd() {
    }

    @Override
    protected boolean isAdReady() {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected boolean canShowOn(Activity activity) {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.AFTER_SHOW;
    }
}
