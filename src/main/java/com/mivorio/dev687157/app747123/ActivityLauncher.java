/*
 * Routes every screen start through a fresh InterstitialHelper, packing the activity and intent
 * into a StartActivityRunnable for it to run.
 */
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Starts the intent through the interstitial, which runs it around its ad.
     */
    static void launch(final Activity activity, final Intent intent) {
        new InterstitialHelper().showAd(new StartActivityRunnable(activity, intent));
    }
}
