/*
 * Binds the views of the fw_video_player__video_player_fragment_v2 layout to typed fields, so
 * callers get each widget without repeated lookups. inflate creates the layout and passes its root
 * to bind. bind finds all twenty-one required children by id, wraps the two included layouts in
 * their own binding classes, and hands everything to the private constructor. Besides the player,
 * overlay and control views, the layout holds a LinearLayout header container and the poll and
 * question mini views: two ConstraintLayouts, two AppCompatImageViews and two AppCompatTextViews.
 * A missing id makes bind throw, so it never returns a partly filled instance.
 */
package com.zendevia.player.pager.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.zendevia.player.common.widget.poll.presentation.PollViewForVideoV2;
import com.zendevia.player.common.widget.question.presentation.QuestionViewForVideoV2;
import com.zendevia.player.common.widget.subtitle.VideoSubtitleView;
import com.zendevia.player.pager.videoplayer.R;
import com.zendevia.shopping.view.ShoppingOverlay;
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV2;

/**
 * Implementing ViewBinding lets shared code treat this binding as a plain root-view holder through
 * getRoot.
 */
public final class FwVideoPlayerVideoPlayerFragmentV2Binding implements ViewBinding {
    public final AdBadgeView adBadge;
    public final PlayButtonView btnPlayPause;
    public final ConstraintLayout container;
    public final FwCtaButtonView ctaButton;
    public final GatewayView gatewayView;
    public final LinearLayout headerViewContainer;
    /**
     * These image and text views are plain AppCompat widgets found by id, with no nested binding
     * of their own.
     */
    public final AppCompatImageView icPollMini;
    public final AppCompatImageView icQuestionMini;
    public final PipAwareConstraintLayout pipAwareContainer;
    public final AppCompatTextView pollMiniTitle;
    public final ConstraintLayout pollMiniView;
    /**
     * pollView and questionView are required alongside the poll and question mini views, so the
     * layout must contain both at once or bind fails.
     */
    public final PollViewForVideoV2 pollView;
    /**
     * A nested binding built from the root of the included previous and next video layout, not
     * that root view itself.
     */
    public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;
    public final HighlightProductsViewForVideoV2 productCardsView;
    public final AppCompatTextView questionMiniTitle;
    /**
     * questionMiniView, like pollMiniView, is bound as a bare ConstraintLayout and is as mandatory
     * as every other field here.
     */
    public final ConstraintLayout questionMiniView;
    public final QuestionViewForVideoV2 questionView;
    /**
     * Private; readers go through getRoot, which returns the same view that bind received.
     */
    private final ConstraintLayout rootView;
    public final ShoppingOverlay shoppingOverlay;
    public final VideoSubtitleView subtitleView;
    /**
     * Also a nested binding, wrapping the included title bar.
     */
    public final FwPlayerCommonLayoutTitleBarBinding titleBar;
    public final VideoPlayerView videoPlayerView;

    /**
     * Shorthand for inflating with no parent and no attach, which leaves the caller to place the
     * root.
     */
    public static FwVideoPlayerVideoPlayerFragmentV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FwVideoPlayerVideoPlayerFragmentV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false whatever the flag says, so the parent only shapes the
        // root's layout params here and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fw_video_player__video_player_fragment_v2, parent, false);
        // With the flag set, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the root is attached, so if the layout lacks a required view the root
        // stays in parent when the exception propagates.
        return bind(root);
    }

    /**
     * The override narrows ViewBinding's View return type to ConstraintLayout, so callers get
     * layout-specific methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has rejected null for every argument before
     * calling it.
     */
    private FwVideoPlayerVideoPlayerFragmentV2Binding(ConstraintLayout rootView, AdBadgeView adBadge, PlayButtonView btnPlayPause, ConstraintLayout container, FwCtaButtonView ctaButton, GatewayView gatewayView, LinearLayout headerViewContainer, AppCompatImageView icPollMini, AppCompatImageView icQuestionMini, PipAwareConstraintLayout pipAwareContainer, AppCompatTextView pollMiniTitle, ConstraintLayout pollMiniView, PollViewForVideoV2 pollView, FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout, HighlightProductsViewForVideoV2 productCardsView, AppCompatTextView questionMiniTitle, ConstraintLayout questionMiniView, QuestionViewForVideoV2 questionView, ShoppingOverlay shoppingOverlay, VideoSubtitleView subtitleView, FwPlayerCommonLayoutTitleBarBinding titleBar, VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.adBadge = adBadge;
        this.btnPlayPause = btnPlayPause;
        this.container = container;
        this.ctaButton = ctaButton;
        this.gatewayView = gatewayView;
        this.headerViewContainer = headerViewContainer;
        this.icPollMini = icPollMini;
        this.icQuestionMini = icQuestionMini;
        this.pipAwareContainer = pipAwareContainer;
        this.pollMiniTitle = pollMiniTitle;
        this.pollMiniView = pollMiniView;
        this.pollView = pollView;
        this.previousNextVideoLayout = previousNextVideoLayout;
        this.productCardsView = productCardsView;
        this.questionMiniTitle = questionMiniTitle;
        this.questionMiniView = questionMiniView;
        this.questionView = questionView;
        this.shoppingOverlay = shoppingOverlay;
        this.subtitleView = subtitleView;
        this.titleBar = titleBar;
        this.videoPlayerView = videoPlayerView;
    }

    /**
     * Searches rootView for the twenty-one required ids one at a time in a fixed order; each
     * success nests one level deeper, and the first failure falls out of every if to the throw at
     * the end.
     */
    public static FwVideoPlayerVideoPlayerFragmentV2Binding bind(View rootView) {
        // i tracks the id being searched, so after a failed lookup it still names that id; if
        // poll_mini_view is absent, ten lookups succeed, the eleventh returns null, and i holds
        // R.id.poll_mini_view for the message.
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
                            i = R.id.header_view_container;
                            // Casts are not checked against the layout, so a view of another type
                            // at this id raises ClassCastException rather than the missing-view
                            // error.
                            LinearLayout headerViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (headerViewContainer != null) {
                                i = R.id.ic_poll_mini;
                                AppCompatImageView icPollMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                if (icPollMini != null) {
                                    i = R.id.ic_question_mini;
                                    AppCompatImageView icQuestionMini = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (icQuestionMini != null) {
                                        i = R.id.pip_aware_container;
                                        PipAwareConstraintLayout pipAwareContainer = (PipAwareConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (pipAwareContainer != null) {
                                            i = R.id.poll_mini_title;
                                            AppCompatTextView pollMiniTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (pollMiniTitle != null) {
                                                i = R.id.poll_mini_view;
                                                ConstraintLayout pollMiniView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (pollMiniView != null) {
                                                    i = R.id.pollView;
                                                    PollViewForVideoV2 pollView = (PollViewForVideoV2) ViewBindings.findChildViewById(rootView, i);
                                                    if (pollView != null) {
                                                        i = R.id.previous_next_video_layout;
                                                        // Kept as a plain View because it is the root of an
                                                        // included layout, which is wrapped by its own
                                                        // binding on the next line.
                                                        View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, i);
                                                        if (previousNextVideoLayout != null) {
                                                            // The nested bind runs before productCardsView is
                                                            // looked up, so any exception it raises comes out
                                                            // ahead of the checks on later ids.
                                                            FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayoutBinding = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);
                                                            i = R.id.productCardsView;
                                                            HighlightProductsViewForVideoV2 productCardsView = (HighlightProductsViewForVideoV2) ViewBindings.findChildViewById(rootView, i);
                                                            if (productCardsView != null) {
                                                                i = R.id.question_mini_title;
                                                                AppCompatTextView questionMiniTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (questionMiniTitle != null) {
                                                                    i = R.id.question_mini_view;
                                                                    ConstraintLayout questionMiniView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (questionMiniView != null) {
                                                                        i = R.id.questionView;
                                                                        QuestionViewForVideoV2 questionView = (QuestionViewForVideoV2) ViewBindings.findChildViewById(rootView, i);
                                                                        if (questionView != null) {
                                                                            i = R.id.shopping_overlay;
                                                                            ShoppingOverlay shoppingOverlay = (ShoppingOverlay) ViewBindings.findChildViewById(rootView, i);
                                                                            if (shoppingOverlay != null) {
                                                                                i = R.id.subtitleView;
                                                                                VideoSubtitleView subtitleView = (VideoSubtitleView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (subtitleView != null) {
                                                                                    i = R.id.title_bar;
                                                                                    // The title bar is likewise found as a plain View,
                                                                                    // so that its own binding can be built from it.
                                                                                    View titleBar = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (titleBar != null) {
                                                                                        FwPlayerCommonLayoutTitleBarBinding titleBarBinding = FwPlayerCommonLayoutTitleBarBinding.bind(titleBar);
                                                                                        i = R.id.video_player_view;
                                                                                        VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (videoPlayerView != null) {
                                                                                            // Reached only when every lookup succeeded; the root
                                                                                            // itself is cast to ConstraintLayout here, so a root
                                                                                            // of another type fails with ClassCastException only
                                                                                            // at this point.
                                                                                            return new FwVideoPlayerVideoPlayerFragmentV2Binding((ConstraintLayout) rootView, adBadge, btnPlayPause, container, ctaButton, gatewayView, headerViewContainer, icPollMini, icQuestionMini, pipAwareContainer, pollMiniTitle, pollMiniView, pollView, previousNextVideoLayoutBinding, productCardsView, questionMiniTitle, questionMiniView, questionView, shoppingOverlay, subtitleView, titleBarBinding, videoPlayerView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into its package, type and entry name, so the error shows a
        // readable name instead of the integer id.
        String missingId = rootView.getResources().getResourceName(i);
        // Ids after the first missing one are never searched, so this NullPointerException names
        // only the first gap in lookup order even when several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
