// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this class, which
// Android 16 added; SDK 35 lacks it, so WallpaperManager can't load under Robolectric without it.
package android.app.wallpaper;

/**
 * It has no members, since the shadow only names the type.
 */
public final class WallpaperDescription {
}
