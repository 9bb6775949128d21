/*
 * Polls up to 500 times, sleeping 10 ms and then running the main looper's queued tasks. It
 * returns after about five seconds whether or not the condition came true.
 */
package com.mivorio.dev687157.app747123;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds, while background decodes finish. */
final class Waits {
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
