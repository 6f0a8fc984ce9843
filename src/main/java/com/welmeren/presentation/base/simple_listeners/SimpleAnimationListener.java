package com.welmeren.presentation.base.simple_listeners;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; a caller overrides the calls it needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
