/*
 * Loads asset images through one shared instance: a cache hit returns the drawable at once, while
 * a miss queues a decode on a single background thread and hands the result back through a
 * main-thread Handler. The cache is written only on the main thread, in the same task that calls
 * the callback. Two misses for one path before the first finishes both decode it, and the later
 * put replaces the earlier entry.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: decodes assets off the main thread and keeps them in a memory-bounded
 * cache.
 */
public final class ImageLoader {
    public interface BitmapCallback {
        void onBitmapLoaded(BitmapDrawable bitmap);
    }

    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so decodes run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Capped by bytes, not entries: an eighth of the heap limit, e.g. 32 MB of a 256 MB heap.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(final String key, final BitmapDrawable value) {
            // An ARGB_8888 bitmap of 100 x 100 counts as 40,000 here.
            return value.getBitmap().getByteCount();
        }
    };

    private ImageLoader(final Context context) {
        this.context = context;
    }

    /**
     * One loader per application.
     */
    public static synchronized ImageLoader getInstance(final Context context) {
        // Any Context of the same app maps to the same application context, so all its Activities
        // share one loader.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once; otherwise null, and the callback gets the drawable on
     * the main thread once decoded. An asset that can't be opened delivers nothing.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final BitmapCallback callback) {
        final BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream input = context.getAssets().open(assetPath)) {
                    final Bitmap bitmap = SampledBitmapDecoder.decodeSampled(input);
                    // A null decode is dropped like an unopenable asset: the callback never runs
                    // for that request.
                    if (bitmap != null) {
                        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cache.put(assetPath, drawable);
                                callback.onBitmapLoaded(drawable);
                            }
                        });
                    }
                }
                catch (final IOException exception) {
                    // Nothing to deliver
                }
            }
        });
        // Null means the drawable will come through the callback instead.
        return null;
    }
}
