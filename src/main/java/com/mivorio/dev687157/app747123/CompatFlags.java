/*
 * Reads wallpaper support through MivorioApplication's static context, so it works without an
 * Activity but needs MivorioApplication.onCreate to have run first.
 */
package com.mivorio.dev687157.app747123;

import android.app.WallpaperManager;

final class CompatFlags {
    private CompatFlags() {
    }

    /**
     * True where the device has no wallpaper to set.
     */
    static boolean isWallpaperDisabled() {
        return !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isWallpaperSupported();
    }
}
