/*
 * Binds the views of the fw_ads_player__ima_fragment layout, covering the player, its controls and
 * several overlay widgets, to typed final fields. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up twelve required IDs in a fixed order and builds the object
 * only when all twelve are present; otherwise it throws an exception naming the first ID it could
 * not find. Two fields hold bindings for included layouts instead of views, and getRoot returns
 * the same root view that bind was given.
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
import com.zendevia.player.common.widget.playpause.PlayButtonView;
import com.zendevia.player.common.widget.poll.presentation.PollViewV1;
import com.zendevia.player.common.widget.question.presentation.QuestionViewForVideoV1;
import com.zendevia.player.common.widget.subtitle.VideoSubtitleView;
import com.zendevia.shopping.view.ShoppingOverlay;
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1;

import androidx.viewbinding.ViewBindings;

public final class FwAdsPlayerImaFragmentBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to ConstraintLayout in bind and returned by getRoot for
     * use as the screen's content view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayButtonView btnPlayPause;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FwCtaButtonView ctaButton;

    @NonNull
    public final PipAwareConstraintLayout pipAwareContainer;

    @NonNull
    public final PollViewV1 pollView;

    /**
     * A binding object for an included layout, not a view; its child views are reached through it,
     * and it was bound from the view with the previous_next_video_layout ID.
     */
    @NonNull
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

    @NonNull
    public final HighlightProductsViewForVideoV1 productCardsView;

    @NonNull
    public final QuestionViewForVideoV1 questionView;

    @NonNull
    public final ShoppingOverlay shoppingOverlay;

    @NonNull
    public final VideoSubtitleView subtitleView;

    @NonNull
    public final FwPlayerCommonLayoutTitleBarBinding titleBar;

    @NonNull
    public final VideoPlayerView videoPlayerView;

    private FwAdsPlayerImaFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull PlayButtonView btnPlayPause,
                                          @NonNull ConstraintLayout container,
                                          @NonNull FwCtaButtonView ctaButton,
                                          @NonNull PipAwareConstraintLayout pipAwareContainer,
                                          @NonNull PollViewV1 pollView,
                                          @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
                                          @NonNull HighlightProductsViewForVideoV1 productCardsView,
                                          @NonNull QuestionViewForVideoV1 questionView,
                                          @NonNull ShoppingOverlay shoppingOverlay,
                                          @NonNull VideoSubtitleView subtitleView,
                                          @NonNull FwPlayerCommonLayoutTitleBarBinding titleBar,
                                          @NonNull VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.btnPlayPause = btnPlayPause;
        this.container = container;
        this.ctaButton = ctaButton;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FwAdsPlayerImaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwAdsPlayerImaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to produce suitable layout params; attaching is done by the
        // branch below, which calls addView on parent, so attachToParent may be true only when
        // parent is non-null.
        View root = inflater.inflate(R.layout.fw_ads_player__ima_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FwAdsPlayerImaFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a check fails and control falls out of the nested
        // blocks, id holds the ID of the view that was not found.
        int id;
        {
            id = R.id.btn_play_pause;
            PlayButtonView btnPlayPause = (PlayButtonView) ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause != null) {
                id = R.id.container;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.cta_button;
                    FwCtaButtonView ctaButton = (FwCtaButtonView) ViewBindings.findChildViewById(rootView, id);
                    if (ctaButton != null) {
                        id = R.id.pip_aware_container;
                        PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (pipAwareContainer != null) {
                            // This ID, like productCardsView, questionView and subtitleView, is
                            // camelCase while the others are snake_case; each name must match the
                            // layout's android:id exactly, or the lookup returns null and bind
                            // throws.
                            id = R.id.pollView;
                            PollViewV1 pollView = (PollViewV1) ViewBindings.findChildViewById(rootView, id);
                            if (pollView != null) {
                                id = R.id.previous_next_video_layout;
                                View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
                                if (previousNextVideoLayout != null) {
                                    // Binding the included layout here means that if a view inside
                                    // it is missing, that binding's own bind reports it before any
                                    // later ID, such as productCardsView, is tried.
                                    FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);
                                    id = R.id.productCardsView;
                                    HighlightProductsViewForVideoV1 productCardsView = (HighlightProductsViewForVideoV1) ViewBindings.findChildViewById(rootView, id);
                                    if (productCardsView != null) {
                                        id = R.id.questionView;
                                        QuestionViewForVideoV1 questionView = (QuestionViewForVideoV1) ViewBindings.findChildViewById(rootView, id);
                                        if (questionView != null) {
                                            id = R.id.shopping_overlay;
                                            // Each lookup result is cast to its field's type, so a
                                            // view that has the right ID but a different class
                                            // fails the cast with ClassCastException instead of
                                            // the missing-view error below.
                                            ShoppingOverlay shoppingOverlay = (ShoppingOverlay) ViewBindings.findChildViewById(rootView, id);
                                            if (shoppingOverlay != null) {
                                                id = R.id.subtitleView;
                                                VideoSubtitleView subtitleView = (VideoSubtitleView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleView != null) {
                                                    id = R.id.title_bar;
                                                    View titleBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleBar != null) {
                                                        FwPlayerCommonLayoutTitleBarBinding binding_titleBar = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);
                                                        id = R.id.video_player_view;
                                                        VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (videoPlayerView != null) {
                                                            // All twelve lookups have succeeded at this point;
                                                            // the root itself is cast to ConstraintLayout, so
                                                            // the layout's top-level element must be one.
                                                            return new FwAdsPlayerImaFragmentBinding((ConstraintLayout) rootView, btnPlayPause, container, ctaButton, pipAwareContainer, pollView, binding_previousNextVideoLayout, productCardsView, questionView, shoppingOverlay, subtitleView, binding_titleBar, videoPlayerView);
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
        // For example, if the first nine views are found but subtitleView is not, id equals
        // R.id.subtitleView when control reaches this line, and the exception message ends with
        // that view's full resource name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
