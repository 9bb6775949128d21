// Stand-in for the ad network's placement settings.
package com.mivorio.dev687157.app747123;

final class AdConfig {
    private AdConfig() {
    }

    enum AdPlacement {
        CONTENT
    }
}
