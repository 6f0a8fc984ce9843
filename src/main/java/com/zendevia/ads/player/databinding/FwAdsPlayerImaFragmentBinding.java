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
import com.zendevia.player.common.widget.poll.presentation.PollView;
import com.zendevia.player.common.widget.question.presentation.QuestionView;
import com.zendevia.player.common.widget.subtitle.SubtitleView;
import com.zendevia.shopping.view.ShoppingOverlay;
import com.zendevia.shopping.view.productcards.ProductCardsView;

import yz.b_2;

/**
 * Holds typed references to the views of the fw_ads_player__ima_fragment layout. It has no ad
 * badge but adds play/pause, poll, question, subtitle, product cards and shopping overlay views.
 * All fields are non-null once built, because bind returns only after every lookup succeeds.
 */
public final class FwAdsPlayerImaFragmentBinding implements ViewBinding {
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
    public final PollView pollView;

    @NonNull
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

    @NonNull
    public final ProductCardsView productCardsView;

    @NonNull
    public final QuestionView questionView;

    @NonNull
    public final ShoppingOverlay shoppingOverlay;

    @NonNull
    public final SubtitleView subtitleView;

    @NonNull
    public final FwPlayerCommonLayoutTitleBarBinding titleBar;

    @NonNull
    public final VideoPlayerView videoPlayerView;

    private FwAdsPlayerImaFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull PlayButtonView btnPlayPause,
                                          @NonNull ConstraintLayout container,
                                          @NonNull FwCtaButtonView ctaButton,
                                          @NonNull PipAwareConstraintLayout pipAwareContainer,
                                          @NonNull PollView pollView,
                                          @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
                                          @NonNull ProductCardsView productCardsView,
                                          @NonNull QuestionView questionView,
                                          @NonNull ShoppingOverlay shoppingOverlay,
                                          @NonNull SubtitleView subtitleView,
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
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FwAdsPlayerImaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. parent only supplies layout params, and the root
        // is added by hand below. A null parent with attachToParent set to true fails on addView.
        View root = inflater.inflate(R.layout.fw_ads_player__ima_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FwAdsPlayerImaFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup through all twelve checks, so a failure names the
        // first missing view in this order. Moving a lookup changes which view is reported when
        // more than one is absent.
        int id;
        {
            id = R.id.btn_play_pause;
            PlayButtonView btnPlayPause = (PlayButtonView) b_2.T(id, rootView);
            if (btnPlayPause != null) {
                id = R.id.container;
                ConstraintLayout container = (ConstraintLayout) b_2.T(id, rootView);
                if (container != null) {
                    id = R.id.cta_button;
                    FwCtaButtonView ctaButton = (FwCtaButtonView) b_2.T(id, rootView);
                    if (ctaButton != null) {
                        id = R.id.pip_aware_container;
                        PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) b_2.T(id, rootView);
                        if (pipAwareContainer != null) {
                            id = R.id.pollView;
                            PollView pollView = (PollView) b_2.T(id, rootView);
                            if (pollView != null) {
                                id = R.id.previous_next_video_layout;
                                View previousNextVideoLayout = b_2.T(id, rootView);
                                if (previousNextVideoLayout != null) {
                                    // Binding the included layout here can throw for its own
                                    // missing child before productCardsView and every later view
                                    // are checked.
                                    FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);
                                    id = R.id.productCardsView;
                                    ProductCardsView productCardsView = (ProductCardsView) b_2.T(id, rootView);
                                    if (productCardsView != null) {
                                        id = R.id.questionView;
                                        QuestionView questionView = (QuestionView) b_2.T(id, rootView);
                                        if (questionView != null) {
                                            id = R.id.shopping_overlay;
                                            ShoppingOverlay shoppingOverlay = (ShoppingOverlay) b_2.T(id, rootView);
                                            if (shoppingOverlay != null) {
                                                id = R.id.subtitleView;
                                                SubtitleView subtitleView = (SubtitleView) b_2.T(id, rootView);
                                                if (subtitleView != null) {
                                                    id = R.id.title_bar;
                                                    View titleBar = b_2.T(id, rootView);
                                                    if (titleBar != null) {
                                                        // Same for the included title bar, whose bind runs
                                                        // before video_player_view is looked up.
                                                        FwPlayerCommonLayoutTitleBarBinding binding_titleBar = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);
                                                        id = R.id.video_player_view;
                                                        VideoPlayerView videoPlayerView = (VideoPlayerView) b_2.T(id, rootView);
                                                        if (videoPlayerView != null) {
                                                            // The root is cast only after all twelve children
                                                            // are found, so a root of another type surfaces as a
                                                            // ClassCastException rather than the missing-view
                                                            // message.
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
        // Only reached after a null lookup. getResourceName gives the full package:type/entry name
        // of that ID, so the message points at the exact view the layout lacks.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
