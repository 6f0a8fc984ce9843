// Stand-in for the AnimateHorizontalProgressBar library (com.daasuu.ahp, not served by the
// registry here): a horizontal progress bar that can animate to a new value. Only the members the
// welmeren app calls.
package com.daasuu.ahp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    private static final long ANIMATION_MILLIS = 300;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Moves the bar from its current value to progress over a short animation. */
    public void setProgressWithAnim(int progress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
        animator.setDuration(ANIMATION_MILLIS);
        animator.start();
    }
}
