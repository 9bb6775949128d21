// Stand-in for the support library's Palette (b) and its Builder (b.a), as the code names them:
// the most common colours of a bitmap, counted after quantising each channel to five bits.
package android.support.v7.d;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b implements Serializable {
    private static final int MAX_SWATCHES = 16;

    /** The swatches, most common first. */
    public final List<Swatch> a;

    b(List<Swatch> swatches) {
        this.a = swatches;
    }

    /** A colour of the bitmap and how many of its pixels have it. */
    public static final class Swatch implements Serializable {
        public final int rgb;
        public final int population;

        Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }
    }

    /** Decides whether a colour may become a swatch. */
    public interface Filter {
        boolean isAllowed(int rgb);
    }

    /** Drops near-black and near-white colours. */
    static final Filter DEFAULT_FILTER = new Filter() {
        @Override
        public boolean isAllowed(int rgb) {
            int max = Math.max((rgb >> 16) & 0xff, Math.max((rgb >> 8) & 0xff, rgb & 0xff));
            int min = Math.min((rgb >> 16) & 0xff, Math.min((rgb >> 8) & 0xff, rgb & 0xff));
            float lightness = (max + min) / 510f;
            return lightness > 0.05f && lightness < 0.95f;
        }
    };

    public static final class a {
        private final Bitmap bitmap;
        /** The colour filters; by default one that drops near-black and near-white colours. */
        public final List<Filter> a = new ArrayList<>(Collections.singletonList(DEFAULT_FILTER));

        public a(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Clears the targets. The swatches are read whole, so no target is kept. */
        public a a() {
            // Unlike the support builder, which keeps its targets and picks a swatch for each,
            // both target methods here do nothing.
            return this;
        }

        /** Adds a target; as above, none is kept. */
        public a a(c target) {
            return this;
        }

        /** Generates the palette. */
        public b b() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // Every pixel is counted at full size. The support Palette first scales large bitmaps
            // down and then merges colours by median cut, so its swatches and counts differ.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int pixel : pixels) {
                int quantised = pixel & 0xf8f8f8;
                int rgb = quantised | (quantised >> 5) & 0x070707;
                counts.merge(rgb, 1, Integer::sum);
            }
            List<Swatch> swatches = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                boolean allowed = true;
                for (Filter filter : a) {
                    allowed &= filter.isAllowed(entry.getKey());
                }
                if (allowed) {
                    swatches.add(new Swatch(0xff000000 | entry.getKey(), entry.getValue()));
                }
            }
            swatches.sort((first, second) -> second.population - first.population);
            return new b(new ArrayList<>(swatches.subList(0, Math.min(MAX_SWATCHES, swatches.size()))));
        }
    }
}
