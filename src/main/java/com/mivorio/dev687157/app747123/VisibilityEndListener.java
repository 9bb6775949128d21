/*
 * Animation listener that sets a view to GONE when the animation ends, holding it weakly so the
 * listener does not keep the view alive; a collected view is skipped.
 */
package com.mivorio.dev687157.app747123;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityEndListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;

    public VisibilityEndListener(View view) {
        this.viewRef = new WeakReference<>(view);

        // The only constructor fixes the target visibility to GONE.
        this.visibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
