package com.welmeren.presentation.base.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.base.navigation.animation.AnimationBundleBuilder;

import timber.log.Timber;

/**
 * A helper class for starting intents with different animations.
 * <p>
 * This takes care of checking SDK version and animation type to avoid having to manually do this.
 * <p>
 * Currently only accepts {@link ActivityAnimation} as animation type.
 * </p>
 */
public class IntentDispatcher {

    @NonNull
    public final Context context;

    @Nullable
    public ActivityAnimation animation;
    @Nullable
    public View sharedView;
    @Nullable
    public String transitionName;

    @NonNull
    public final AnimationBundleBuilder bundleBuilder;

    public boolean resultExpected;
    /**
     * Null until forResult or reset; reset sets it to -1.
     */
    public Integer requestCode;

    public IntentDispatcher(@NonNull Context context) {
        bundleBuilder = new AnimationBundleBuilder(context);
        this.context = context;
    }

    /**
     *
     * @return {@code true} if the passed context is of type {@link Activity}, the sdk version is {@code >=} Lollipop,
     * a shared view is set and the provided transition name is not empty.
     */
    public final boolean canAnimateSharedElement() {
        // Shared-element transitions need an Activity context, a view and a non-empty transition
        // name.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !TextUtils.isEmpty(transitionName)
                && sharedView != null
                && context instanceof Activity;
    }

    /**
     * Resets the animation, shared view and result settings after {@link #startIntent(Intent)}.
     */
    public final void reset() {
        animation = null;
        sharedView = null;
        resultExpected = false;
        // transitionName is not cleared, so it carries over to later startIntent calls.
        requestCode = -1;
    }

    /**
     * Method reads through the user set animation value and returns the correct {@link Bundle}
     * for the desired animation.
     *
     * @param animation the animation type
     * @return the correct {@link Bundle} to provide to an {@code startActivity} call. Will never be
     * {@code null} but may be empty.
     */
    @NonNull
    public final Bundle makeBundle(@Nullable ActivityAnimation animation) {
        // A shared-element transition takes precedence over any animation that was set.
        if (!TextUtils.isEmpty(transitionName) && canAnimateSharedElement()) {
            return bundleBuilder.sharedElementBundle((Activity) context, sharedView, transitionName);
        } else if (animation == null) {
            return new Bundle();
        } else {
            switch (animation) {
                case ENTER_FROM_LEFT:
                    return bundleBuilder.enterFromLeftBundle();
                case ENTER_FROM_RIGHT:
                    return bundleBuilder.enterFromRightBundle();
                case FADE_IN:
                    return bundleBuilder.fadeBundle();
                case SCALE_UP_FROM_VIEW:
                    // Without a view to scale from, this falls back to slide-up.
                    return sharedView != null
                            ? bundleBuilder.scaleUpBundle(sharedView)
                            : bundleBuilder.slideUpBundle();
                case SLIDE_IN_FROM_RIGHT:
                    return bundleBuilder.slideInRightBundle();
                case SLIDE_UP_FROM_BOTTOM:
                    return bundleBuilder.slideUpBundle();
                default:
                    return new Bundle();
            }
        }
    }

    public IntentDispatcher forResult(int requestCode) {
        resultExpected = true;
        this.requestCode = requestCode;

        return this;
    }

    /**
     * Starts an activity with the passed intent and the animation provided via
     * {@link #setAnimation(ActivityAnimation)}.
     *
     * @param intent the intent to start
     */
    public void startIntent(@Nullable Intent intent) {
        // Settings are reset even when nothing is started.
        if (intent == null) {
            Timber.w("Could not start Activity: Intent was null");
            reset();
            return;
        }

        final Bundle bundle = makeBundle(animation);

        try {
            if (resultExpected) {
                // With a non-Activity context, a for-result start launches nothing and is only
                // logged.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, bundle);
                } else {
                    Timber.d("Cannot start activity for result as the context is not an activity");
                }
            } else {
                if (context instanceof Activity) {
                    ContextCompat.startActivity(context, intent, bundle);
                } else {
                    context.startActivity(intent, bundle);
                }
            }
        } catch (ActivityNotFoundException e) {
            // A missing target activity is logged, not rethrown; the reset below still runs.
            Timber.e(e);
        }

        // Animation, shared view and result settings apply to one start only.
        reset();
    }

    /**
     * Sets the animation for your next transition.
     *
     * @param animation the animation for your next call to {@link #startIntent(Intent)}.
     * @return this instance for chaining calls together
     */
    public IntentDispatcher setAnimation(@NonNull ActivityAnimation animation) {
        this.animation = animation;

        return this;
    }

    public IntentDispatcher setSharedView(View sharedView) {
        this.sharedView = sharedView;
        return this;
    }
}
