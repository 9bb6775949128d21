// Stand-in for the ad network's banner: no ad network here, so the ad slot stays empty, and it is
// hidden on screens that show no ads.
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdBanner {
    private AdBanner() {
    }

    static void attach(Activity activity, LinearLayout adLayout) {
        if (!((MivorioActivity) activity).shouldShowAds()) {
            adLayout.setVisibility(View.GONE);
        }
    }

    static void showBanner(Activity activity, LinearLayout adLayout, AdConfig.AdPlacement placement) {
        attach(activity, adLayout);
    }

    /** No banner is ever loaded, so there is nothing to refresh. */
    static void refresh() {
    }
}
