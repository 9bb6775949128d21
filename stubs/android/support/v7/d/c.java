// Stand-in for the support library's palette Target (c), as the code names it: the saturation
// and lightness a swatch is chosen by, with the six standard targets as its constants a to f.
package android.support.v7.d;

import java.io.Serializable;

public final class c implements Serializable {
    /** Saturation: minimum, target, maximum. */
    public final float[] g = {0f, 0.5f, 1f};
    /** Lightness: minimum, target, maximum. */
    public final float[] h = {0f, 0.5f, 1f};
    /** Weights of saturation, lightness and population. */
    public final float[] i = {0.24f, 0.52f, 0.24f};
    /** Whether a swatch chosen for this target is kept from the others. */
    public boolean j = true;

    /** Light vibrant. */
    public static final c a = new c(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    /** Vibrant. */
    public static final c b = new c(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    /** Dark vibrant. */
    public static final c c = new c(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    /** Light muted. */
    public static final c d = new c(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    /** Muted. */
    public static final c e = new c(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    /** Dark muted. */
    public static final c f = new c(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);

    public c() {
    }

    private c(float minSaturation, float targetSaturation, float maxSaturation, float minLightness, float targetLightness, float maxLightness) {
        g[0] = minSaturation;
        g[1] = targetSaturation;
        g[2] = maxSaturation;
        h[0] = minLightness;
        h[1] = targetLightness;
        h[2] = maxLightness;
    }
}
