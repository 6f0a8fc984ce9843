/*
 * Turns transition choices into option Bundles for starting activities. Most preset methods pass a
 * pair of enter and exit animation resources to makeCustomAnimationBundle, which wraps
 * ActivityOptionsCompat with the stored context; slideUpBundle builds the same kind of options by
 * calling ActivityOptionsCompat directly. The scale-up and shared-element methods build their
 * options from a view instead.
 */
package com.welmeren.presentation.base.navigation.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import uk.selrivik.app.R;

public class AnimationBundleBuilder {
    public final Context context;

    public AnimationBundleBuilder(Context context) {
        this.context = context;
    }

    /**
     * Both ids are animation resources, one for the incoming screen and one for the outgoing one;
     * the Bundle is handed to startActivity as its options.
     */
    public Bundle makeCustomAnimationBundle(int enterAnim, int exitAnim) {
        return ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle();
    }

    public Bundle enterFromLeftBundle() {
        return makeCustomAnimationBundle(
                R.anim.enter_from_left,
                R.anim.exit_to_right
        );
    }

    public Bundle enterFromRightBundle() {
        return makeCustomAnimationBundle(
                R.anim.enter_from_right,
                R.anim.exit_to_left
        );
    }

    public Bundle fadeBundle() {
        return makeCustomAnimationBundle(
                R.anim.fade_in,
                R.anim.fade_out
        );
    }

    /**
     * Takes the size from the view's current measurements, which are 0 before layout, so the
     * animation then grows from a zero-size area.
     */
    public Bundle scaleUpBundle(View view) {
        return scaleUpAnimationBundle(view, view.getWidth(), view.getHeight());
    }

    /**
     * The starting rectangle is anchored at the view's own 0,0 corner. For example, width 200 and
     * height 100 make the new activity grow out of a 200 by 100 area at that corner.
     */
    public Bundle scaleUpAnimationBundle(View view, int width, int height) {
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, width, height).toBundle();
    }

    public Bundle slideInRightBundle() {
        return makeCustomAnimationBundle(
                R.anim.slide_in_right,
                R.anim.zoom_out
        );
    }

    /**
     * Gives the same result as makeCustomAnimationBundle with these two resources.
     */
    public Bundle slideUpBundle() {
        return ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.slide_up_bottom,
                R.anim.zoom_out
        ).toBundle();
    }

    /**
     * The tag is the transition name that the receiving screen must give its matching view.
     */
    public Bundle sharedElementBundle(Activity activity, View sharedElement, String sharedTransitionTag) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedTransitionTag).toBundle();
    }
}
