/*
 * Animates an expandable layout between a collapsed minimum height and the full height of its
 * content, and resizes its enclosing container by the same amount so the two grow and shrink
 * together. One expanded flag records the state. Each toggle runs two 200 ms height animations and
 * shows or hides a gradient overlay.
 */
package com.welmeren.presentation.details;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welmeren.common.utils.ResourceProvider;

import uk.selrivik.app.R;

public class DetailsAnimHelper {
    private ResourceProvider resourceProvider;
    /**
     * Starts false, so the first toggle expands. The expand targets assume the inner layout sits
     * at its minimum height at that moment.
     */
    private boolean expanded = false;

    public DetailsAnimHelper(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void toggle(LinearLayout expandableLayout, ViewGroup headerContainer, View gradient) {
        // animateHeights reads expanded to pick its targets, so it runs before the flag flips.
        // Flipping the flag first would animate in the wrong direction.
        if (expanded) {
            animateHeights(expandableLayout, headerContainer);
            expanded = false;
            gradient.setVisibility(View.VISIBLE);
            return;
        }

        animateHeights(expandableLayout, headerContainer);
        gradient.setVisibility(View.GONE);
        expanded = true;
    }

    private void animateHeights(View innerLayout, View panels) {
        final int minHeight = (int) resourceProvider.getDimension(R.dimen.collapse_panel_min_height);
        int targetInnerHeight = expanded ? minHeight : measureContentHeight((ViewGroup) innerLayout);
        // The container changes by the same amount as the inner layout. Collapsing with container
        // 600, inner 300 and minimum 120 gives 600 + 120 - 300 = 420. Expanding with container
        // 500, minimum 120 and content 400 gives 500 - 120 + 400 = 780.
        int targetOuterHeight = expanded ? panels.getHeight() + minHeight - innerLayout.getHeight()
                : panels.getHeight() - minHeight + measureContentHeight((ViewGroup) innerLayout);

        innerLayout.setPivotX(0);
        innerLayout.setPivotY(0);
        panels.setPivotY(0);
        panels.setPivotX(0);

        // Both animations start from the current heights and run for 200 ms together.
        ValueAnimator anim = ValueAnimator.ofInt(innerLayout.getHeight(), targetInnerHeight);
        ValueAnimator anim2 = ValueAnimator.ofInt(panels.getMeasuredHeight(), targetOuterHeight);
        anim.addUpdateListener(valueAnimator -> setHeightFromAnimation(innerLayout, valueAnimator));
        anim2.addUpdateListener(valueAnimator -> setPanelHeightFromAnimation(panels, valueAnimator));
        anim2.setDuration(200);
        anim.setDuration(200);
        anim.start();
        anim2.start();

    }

    /**
     * Writes the animated value into the layout params and sets them back, which requests a layout
     * at that height on each frame.
     */
    private static void setHeightFromAnimation(View view, ValueAnimator valueAnimator) {
        int h = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    private static void setPanelHeightFromAnimation(View view, ValueAnimator valueAnimator) {
        int h = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sums the measured heights of the non-GONE leaf views under host, recursing into nested
     * groups, as if all of them were stacked vertically. The host's padding and the children's
     * margins are not added. The host is made visible for the walk, and its old visibility is
     * restored afterwards.
     */
    private int measureContentHeight(ViewGroup host) {
        host.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int oldViewVisibility = host.getVisibility();
        host.setVisibility(View.VISIBLE);
        int targetHeight = 0;

        for (int i = 0, childCount = host.getChildCount(); i < childCount; i++) {
            View child = host.getChildAt(i);

            if (child instanceof ViewGroup) {
                targetHeight += measureContentHeight((ViewGroup) child);
            } else {
                if (child.getVisibility() != View.GONE) {
                    child.measure(
                            View.MeasureSpec.makeMeasureSpec(host.getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.UNSPECIFIED);

                    targetHeight += child.getMeasuredHeight();
                }
            }
        }

        host.setVisibility(oldViewVisibility);
        return targetHeight;
    }

}
