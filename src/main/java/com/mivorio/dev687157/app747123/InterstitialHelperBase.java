/*
 * A base for interstitial ad helpers: subclasses supply loading, readiness and a state from
 * getAdState, and that state decides when a caller's action held in pendingAction runs. It can run
 * before the show check, after it, on close or on finish. runPendingAction clears the action once
 * it has run, so later hooks skip it, and AdBanner is refreshed at each step. The static fields
 * are shared with AudioServiceReceiver.
 */
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    boolean adEnabled = true;
    private Runnable pendingAction;

    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    static boolean awaitingAudioItem;
    static AudioItem currentAudioItem;

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Trace for BEFORE_SHOW: the action runs at once, then the second check finds pendingAction
     * null and only refreshes the banner. An ad that is not ready runs the action immediately. The
     * return value is isAdReady().
     */
    public final boolean showAd(Runnable action) {
        pendingAction = action;

        if (getAdState() == AdState.BEFORE_SHOW) {
            runPendingAction();

            AdBanner.refresh();
        }

        boolean displayed = isAdReady();
        if (!displayed || getAdState() == AdState.AFTER_SHOW) {
            runPendingAction();

            AdBanner.refresh();
        }

        return displayed;
    }

    protected final void onAdClosed() {
        // ON_FINISH also runs here, so in that state the action runs on close, and onAdFinished
        // then finds nothing left to run.
        if (getAdState() == AdState.ON_CLOSE || getAdState() == AdState.ON_FINISH) {
            runPendingAction();
        }

        AdBanner.refresh();
    }

    protected void onAdDismissed() {
    }

    protected final void onAdFinished() {
        if (getAdState() == AdState.ON_FINISH) {
            runPendingAction();
        }

        AdBanner.refresh();
    }

    protected abstract void loadAd();

    protected abstract boolean isAdReady();

    protected abstract boolean isAdLoaded();

    protected abstract boolean canShowOn(Activity activity);

    protected abstract int getAdState();

    /**
     * When the reported audio state is Paused and awaitingAudioItem is set, it stores the
     * parcelable extra in currentAudioItem and clears the flag, so only the first such broadcast
     * is kept.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                final String audioServiceState = intent.getStringExtra("");
                switch (AudioPlayback.AudioState.valueOf(audioServiceState)) {
                    case Paused:
                        if (awaitingAudioItem) {
                            currentAudioItem = intent.getParcelableExtra("");
                            awaitingAudioItem = false;
                        }
                        break;
                }
            }
        }
    }
}
