/*
 * Binds the views of the fw_ads_player__fwai_fragment layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind checks seven required IDs one after another and builds the object
 * only if every one is found; otherwise it throws an exception that names the first ID it could
 * not find. Two of the fields hold bindings for included layouts rather than views.
 */
package com.zendevia.ads.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendevia.ads.player.R;
import com.zendevia.cta.FwCtaButtonView;
import com.zendevia.player.common.databinding.FwPlayerCommonLayoutTitleBarBinding;
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.adbadge.AdBadgeView;

import androidx.viewbinding.ViewBindings;

public final class FwAdsPlayerFwaiFragmentBinding implements ViewBinding {
    /**
     * The layout's top-level view, which bind casts to ConstraintLayout; getRoot returns it so a
     * fragment or activity can use it as its content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdBadgeView adBadge;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FwCtaButtonView ctaButton;

    @NonNull
    public final PipAwareConstraintLayout pipAwareContainer;

    /**
     * Holds a binding object for an included layout, not a view: reach that layout's child views
     * through this object, which was bound from the view with the previous_next_video_layout ID.
     */
    @NonNull
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

    @NonNull
    public final FwPlayerCommonLayoutTitleBarBinding titleBar;

    @NonNull
    public final VideoPlayerView videoPlayerView;

    private FwAdsPlayerFwaiFragmentBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AdBadgeView adBadge,
                                           @NonNull ConstraintLayout container,
                                           @NonNull FwCtaButtonView ctaButton,
                                           @NonNull PipAwareConstraintLayout pipAwareContainer,
                                           @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
                                           @NonNull FwPlayerCommonLayoutTitleBarBinding titleBar,
                                           @NonNull VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.adBadge = adBadge;
        this.container = container;
        this.ctaButton = ctaButton;
        this.pipAwareContainer = pipAwareContainer;
        this.previousNextVideoLayout = previousNextVideoLayout;
        this.titleBar = titleBar;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwAdsPlayerFwaiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere, so the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwAdsPlayerFwaiFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params that suit it, but attaching is left
        // to the branch below; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.fw_ads_player__fwai_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FwAdsPlayerFwaiFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step, so if a lookup fails and the nested checks
        // fall through, id still names the view that was missing.
        int id;
        {
            id = R.id.ad_badge;
            AdBadgeView adBadge = (AdBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (adBadge != null) {
                id = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.cta_button;
                    FwCtaButtonView ctaButton = (FwCtaButtonView) ViewBindings.findChildViewById(rootView, id);
                    if (ctaButton != null) {
                        id = R.id.pip_aware_container;
                        PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (pipAwareContainer != null) {
                            id = R.id.previous_next_video_layout;
                            View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
                            if (previousNextVideoLayout != null) {
                                // The included layout is bound right away, so its own bind runs,
                                // and may fail on its own views, before title_bar and
                                // video_player_view are checked.
                                FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);
                                id = R.id.title_bar;
                                View titleBar = ViewBindings.findChildViewById(rootView, id);
                                if (titleBar != null) {
                                    FwPlayerCommonLayoutTitleBarBinding binding_titleBar = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);
                                    id = R.id.video_player_view;
                                    VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
                                    if (videoPlayerView != null) {
                                        return new FwAdsPlayerFwaiFragmentBinding((ConstraintLayout) rootView, adBadge, container, ctaButton, pipAwareContainer, binding_previousNextVideoLayout, binding_titleBar, videoPlayerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ad_badge, container and cta_button are found but pip_aware_container is
        // not, id still holds R.id.pip_aware_container, and the message ends with that view's full
        // resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
