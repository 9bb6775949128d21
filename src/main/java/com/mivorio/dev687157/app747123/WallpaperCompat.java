/*
 * Wallpaper checks and a fallback: canAttachData asks the package manager whether any activity
 * handles image ATTACH_DATA, isFallbackNeeded tests the SET_WALLPAPER grant, and applyFallback
 * opens ACTION_SET_WALLPAPER. Both checks read MivorioApplication's static context, so they work
 * only after it is set.
 */
package com.mivorio.dev687157.app747123;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The wallpaper paths beside the ATTACH_DATA chooser.
 */
final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /**
     * Whether some app takes ACTION_ATTACH_DATA for images.
     */
    static boolean canAttachData() {
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        // Flags 0 counts every match, not only default-category ones.
        return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Whether the app lacks SET_WALLPAPER and so can't write the wallpaper itself.
     */
    static boolean isFallbackNeeded() {
        return MivorioApplication.getAppContext().checkSelfPermission(Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system's wallpaper picker instead.
     */
    static void applyFallback(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
