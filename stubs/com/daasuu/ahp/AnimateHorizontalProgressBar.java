// Stand-in for the AnimateHorizontalProgressBar library (com.daasuu.ahp, not served by the
// registry here): a horizontal progress bar that can animate to a new value. Only the members the
// welmeren app calls.
package com.daasuu.ahp;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    private long animDuration = 300;
    private TimeInterpolator animInterpolator;
    private ObjectAnimator animator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void setAnimInterpolator(TimeInterpolator animInterpolator) {
        this.animInterpolator = animInterpolator;
    }

    /** Stops a running animation where it is. */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Stops a running animation and empties the bar. */
    public void reset() {
        cancelAnimation();
        setProgress(0);
    }

    /** Moves the bar from its current value to progress over a short animation. */
    public void setProgressWithAnim(int progress) {
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
        animator.setDuration(animDuration);
        if (animInterpolator != null) {
            animator.setInterpolator(animInterpolator);
        }
        animator.start();
    }
}
