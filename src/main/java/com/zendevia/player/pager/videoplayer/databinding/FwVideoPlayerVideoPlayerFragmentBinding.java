/*
 * Binds the views of the fw_video_player__video_player_fragment layout to typed fields, so callers
 * reach each widget without looking it up themselves. The two inflate methods inflate the layout
 * and pass the root to bind. bind finds every required child by id, wraps the two included layouts
 * in their own bindings, and builds the instance through the private constructor. Every field is
 * required: if any id is absent, bind throws instead of returning a partly filled binding, so an
 * instance always has all fourteen children set.
 */
package com.zendevia.player.pager.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.cta.FwCtaButtonView;
import com.zendevia.player.common.databinding.FwPlayerCommonLayoutTitleBarBinding;
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.adbadge.AdBadgeView;
import com.zendevia.player.common.widget.gateway.presentation.GatewayView;
import com.zendevia.player.common.widget.playpause.PlayButtonView;
import com.zendevia.player.common.widget.poll.presentation.PollViewV1;
import com.zendevia.player.common.widget.question.presentation.QuestionViewForVideoV1;
import com.zendevia.player.common.widget.subtitle.VideoSubtitleView;
import com.zendevia.player.pager.videoplayer.R;
import com.zendevia.shopping.view.ShoppingOverlay;
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1;

/**
 * Implements ViewBinding so generic code can take the root through getRoot without knowing the
 * concrete widget types.
 */
public final class FwVideoPlayerVideoPlayerFragmentBinding implements ViewBinding {
    public final AdBadgeView adBadge;
    public final PlayButtonView btnPlayPause;
    public final ConstraintLayout container;
    public final FwCtaButtonView ctaButton;
    public final GatewayView gatewayView;
    public final PipAwareConstraintLayout pipAwareContainer;
    public final PollViewV1 pollView;
    /**
     * Holds a nested binding for the included next and previous video layout rather than its root
     * view, so that layout's own children are reached through this object.
     */
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;
    public final HighlightProductsViewForVideoV1 productCardsView;
    public final QuestionViewForVideoV1 questionView;
    /**
     * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ShoppingOverlay shoppingOverlay;
    public final VideoSubtitleView subtitleView;
    /**
     * Also a nested binding, created from the included title bar's root view.
     */
    public final FwPlayerCommonLayoutTitleBarBinding titleBar;
    public final VideoPlayerView videoPlayerView;

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached for the caller to add.
     */
    public static FwVideoPlayerVideoPlayerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FwVideoPlayerVideoPlayerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the view; parent is passed only so the root's
        // layout attributes become params that fit that parent, and attaching is done below by
        // hand.
        View root = inflater.inflate(R.layout.fw_video_player__video_player_fragment, parent, false);
        // A true flag with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so the only way to build an instance is through bind, which has checked each
     * argument for null.
     */
    private FwVideoPlayerVideoPlayerFragmentBinding(ConstraintLayout rootView, AdBadgeView adBadge, PlayButtonView btnPlayPause, ConstraintLayout container, FwCtaButtonView ctaButton, GatewayView gatewayView, PipAwareConstraintLayout pipAwareContainer, PollViewV1 pollView, FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout, HighlightProductsViewForVideoV1 productCardsView, QuestionViewForVideoV1 questionView, ShoppingOverlay shoppingOverlay, VideoSubtitleView subtitleView, FwPlayerCommonLayoutTitleBarBinding titleBar, VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.adBadge = adBadge;
        this.btnPlayPause = btnPlayPause;
        this.container = container;
        this.ctaButton = ctaButton;
        this.gatewayView = gatewayView;
        this.pipAwareContainer = pipAwareContainer;
        this.pollView = pollView;
        this.previousNextVideoLayout = previousNextVideoLayout;
        this.productCardsView = productCardsView;
        this.questionView = questionView;
        this.shoppingOverlay = shoppingOverlay;
        this.subtitleView = subtitleView;
        this.titleBar = titleBar;
        this.videoPlayerView = videoPlayerView;
    }

    /**
     * Looks up each required child in a fixed order and returns only when all are found; because
     * the checks are nested, the first null lookup skips straight to the throw.
     */
    public static FwVideoPlayerVideoPlayerFragmentBinding bind(View rootView) {
        // i always holds the id of the most recent lookup, so when a lookup fails it names the
        // missing view; for example, it is R.id.container if the third lookup returns null.
        int i = R.id.ad_badge;
        AdBadgeView adBadge = (AdBadgeView) ViewBindings.findChildViewById(rootView, i);
        if (adBadge != null) {
            i = R.id.btn_play_pause;
            PlayButtonView btnPlayPause = (PlayButtonView) ViewBindings.findChildViewById(rootView, i);
            if (btnPlayPause != null) {
                i = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (container != null) {
                    i = R.id.cta_button;
                    FwCtaButtonView ctaButton = (FwCtaButtonView) ViewBindings.findChildViewById(rootView, i);
                    if (ctaButton != null) {
                        i = R.id.gatewayView;
                        GatewayView gatewayView = (GatewayView) ViewBindings.findChildViewById(rootView, i);
                        if (gatewayView != null) {
                            i = R.id.pip_aware_container;
                            PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (pipAwareContainer != null) {
                                i = R.id.pollView;
                                PollViewV1 pollView = (PollViewV1) ViewBindings.findChildViewById(rootView, i);
                                if (pollView != null) {
                                    i = R.id.previous_next_video_layout;
                                    View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (previousNextVideoLayout != null) {
                                        // The included layout's root is wrapped by its own binding
                                        // class at once, before productCardsView is looked up, so
                                        // any exception from that bind surfaces ahead of the later
                                        // ids.
                                        FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayoutBinding = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);
                                        i = R.id.productCardsView;
                                        HighlightProductsViewForVideoV1 productCardsView = (HighlightProductsViewForVideoV1) ViewBindings.findChildViewById(rootView, i);
                                        if (productCardsView != null) {
                                            i = R.id.questionView;
                                            QuestionViewForVideoV1 questionView = (QuestionViewForVideoV1) ViewBindings.findChildViewById(rootView, i);
                                            if (questionView != null) {
                                                i = R.id.shopping_overlay;
                                                ShoppingOverlay shoppingOverlay = (ShoppingOverlay) ViewBindings.findChildViewById(rootView, i);
                                                if (shoppingOverlay != null) {
                                                    i = R.id.subtitleView;
                                                    VideoSubtitleView subtitleView = (VideoSubtitleView) ViewBindings.findChildViewById(rootView, i);
                                                    if (subtitleView != null) {
                                                        i = R.id.title_bar;
                                                        View titleBar = ViewBindings.findChildViewById(rootView, i);
                                                        if (titleBar != null) {
                                                            // Same pattern for the title bar: the found view is
                                                            // wrapped in its binding before the final lookup.
                                                            FwPlayerCommonLayoutTitleBarBinding titleBarBinding = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);
                                                            i = R.id.video_player_view;
                                                            VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, i);
                                                            if (videoPlayerView != null) {
                                                                // The cast to ConstraintLayout is reached only after
                                                                // every lookup succeeds; a root of another type
                                                                // throws ClassCastException here rather than a
                                                                // missing-view error.
                                                                return new FwVideoPlayerVideoPlayerFragmentBinding((ConstraintLayout) rootView, adBadge, btnPlayPause, container, ctaButton, gatewayView, pipAwareContainer, pollView, previousNextVideoLayoutBinding, productCardsView, questionView, shoppingOverlay, subtitleView, titleBarBinding, videoPlayerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package, type and entry name of i, so the message shows a
        // readable name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(i);
        // Thrown as a NullPointerException carrying the id's name, so callers see which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
