/*
 * A LinearLayout that shows or hides itself at the bottom of a RelativeLayout parent. It slides up
 * by its own height when expanded and slides down with a fade when collapsed. The slide duration
 * comes from the first SlidingPanel styled attribute and is 300 ms by default. A collapse
 * animation ends in hideListener, which sets GONE only after the panel has moved out of view.
 * SavedState writes and reads one int through a Parcel after the base state.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;
    private boolean expanded = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppAttrs.Styleables.SlidingPanel, 0, 0);
        this.duration = attributes.getInt(0, 300);
        attributes.recycle();
        this.fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(boolean expanded, boolean animate) {
        // A call that matches the current state does nothing; since expanded starts false, a first
        // collapse request leaves visibility untouched.
        if (expanded == this.expanded) {
            return;
        }
        Animation animation = null;
        Rect currentRect = new Rect();
        boolean currentlyVisible = getLocalVisibleRect(currentRect);
        AnimationSet animationSet = new AnimationSet(true);
        // The flag changes before any animation runs, so a call made mid-animation is compared
        // against the target state.
        this.expanded = expanded;
        if (this.expanded) {
            // Replaces any existing params with MATCH_PARENT width, WRAP_CONTENT height and
            // ALIGN_PARENT_BOTTOM, so the parent must be a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(params);
            setVisibility(View.VISIBLE);
            if (animate) {
                // With height 200 the panel starts 200 px below its resting place and moves up to
                // 0; if it has never been laid out, getHeight() is 0 and nothing moves.
                animation = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
            }
        } else {
            // Without animation, or when no part of the panel is on screen, it is hidden at once.
            if ((animate) && (currentlyVisible)) {
                animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                animation.setAnimationListener(this.hideListener);
                animationSet.addAnimation(this.fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }
        }
        if (animate && animation != null) {
            animationSet.addAnimation(animation);
            // A duration set on the AnimationSet applies to every child, including the fade loaded
            // from resources.
            animationSet.setDuration(this.duration);
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
            startAnimation(animationSet);
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };


    static class SavedState extends View.BaseSavedState {
        int savedValue;

        private SavedState(Parcel in) {
            super(in);
            // Reads follow super in the same order writeToParcel writes, so the int is taken right
            // after the base state.
            this.savedValue = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.savedValue);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
