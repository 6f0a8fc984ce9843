/*
 * Inflates or wraps the replay player's fragment layout and exposes each of its required child
 * views as a typed final field, all checked as non-null. Callers go through inflate or bind, and
 * every path ends in bind: it looks up each id under the root in a fixed order and builds the
 * object only when every lookup succeeds. If any lookup fails, bind throws instead of returning a
 * partial result. Two of the fields, previousNextVideoLayout and titleBar, are not views but
 * nested bindings made by passing the found view to that layout's own bind. Once built, an
 * instance only holds references and never looks views up again.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.common.videoPlayer.VideoPlayerView;
import com.zendevia.player.common.widget.gateway.presentation.GatewayView;
import com.zendevia.player.common.widget.playpause.PlayButtonView;
import com.zendevia.player.common.widget.subtitle.VideoSubtitleView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation.PollViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation.TriviaGiveawayView;
import com.zendevia.shopping.view.ShoppingOverlay;

/**
 * Holds direct references to the views of one inflated hierarchy, so calling code avoids repeated
 * id searches and casts.
 */
public final class FwLivestreamPlayerFragmentReplayV2Binding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; bind casts it to ConstraintLayout, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnouncementView announcement;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final PlayButtonView btnPlayPause;

  @NonNull
  public final ImageView btnShoppingBag;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GatewayView gatewayView;

  @NonNull
  public final GiveawayView giveawayView;

  @NonNull
  public final Guideline guideline50PercentWidth;

  @NonNull
  public final LinearLayout headerViewContainer;

  @NonNull
  public final HighlightProductsViewV2 highlightProducts;

  @NonNull
  public final AppCompatImageView icPollMini;

  @NonNull
  public final AppCompatImageView icQuestionMini;

  @NonNull
  public final LinkView linkHeaderView;

  @NonNull
  public final ChatMessageViewV2 messageListView;

  @NonNull
  public final PinMessageViewV2 pinnedMessage;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  @NonNull
  public final AppCompatTextView pollMiniTitle;

  @NonNull
  public final ConstraintLayout pollMiniView;

  @NonNull
  public final PollViewV2 pollView;

  /**
   * A nested binding rather than a view: it is created from the included view found under id
   * previous_next_video_layout, and its own fields reach that layout's children.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  @NonNull
  public final AppCompatTextView questionMiniTitle;

  @NonNull
  public final ConstraintLayout questionMiniView;

  @NonNull
  public final QuestionViewV2 questionView;

  @NonNull
  public final SeekBarView replaySeekBar;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  @NonNull
  public final VideoSubtitleView subtitleView;

  /**
   * Also a nested binding, built from the view found under id title_bar.
   */
  @NonNull
  public final FwLivestreamPlayerLayoutTitleBarV2Binding titleBar;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatImageView triviaGift;

  @NonNull
  public final ConstraintLayout triviaGiveawayMiniView;

  @NonNull
  public final TriviaGiveawayView triviaGiveawayView;

  @NonNull
  public final AppCompatTextView triviaText;

  @NonNull
  public final AppCompatImageView triviaWin;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private FwLivestreamPlayerFragmentReplayV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AnnouncementView announcement, @NonNull View backgroundOverlay,
      @NonNull LinearLayout bottomContainer, @NonNull PlayButtonView btnPlayPause,
      @NonNull ImageView btnShoppingBag, @NonNull ConstraintLayout container,
      @NonNull GatewayView gatewayView, @NonNull GiveawayView giveawayView,
      @NonNull Guideline guideline50PercentWidth, @NonNull LinearLayout headerViewContainer,
      @NonNull HighlightProductsViewV2 highlightProducts, @NonNull AppCompatImageView icPollMini,
      @NonNull AppCompatImageView icQuestionMini, @NonNull LinkView linkHeaderView,
      @NonNull ChatMessageViewV2 messageListView, @NonNull PinMessageViewV2 pinnedMessage,
      @NonNull PipAwareConstraintLayout pipAwareContainer, @NonNull AppCompatTextView pollMiniTitle,
      @NonNull ConstraintLayout pollMiniView, @NonNull PollViewV2 pollView,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull AppCompatTextView questionMiniTitle, @NonNull ConstraintLayout questionMiniView,
      @NonNull QuestionViewV2 questionView, @NonNull SeekBarView replaySeekBar,
      @NonNull ShoppingOverlay shoppingOverlay, @NonNull VideoSubtitleView subtitleView,
      @NonNull FwLivestreamPlayerLayoutTitleBarV2Binding titleBar, @NonNull Barrier topBarrier,
      @NonNull AppCompatImageView triviaGift, @NonNull ConstraintLayout triviaGiveawayMiniView,
      @NonNull TriviaGiveawayView triviaGiveawayView, @NonNull AppCompatTextView triviaText,
      @NonNull AppCompatImageView triviaWin, @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomContainer = bottomContainer;
    this.btnPlayPause = btnPlayPause;
    this.btnShoppingBag = btnShoppingBag;
    this.container = container;
    this.gatewayView = gatewayView;
    this.giveawayView = giveawayView;
    this.guideline50PercentWidth = guideline50PercentWidth;
    this.headerViewContainer = headerViewContainer;
    this.highlightProducts = highlightProducts;
    this.icPollMini = icPollMini;
    this.icQuestionMini = icQuestionMini;
    this.linkHeaderView = linkHeaderView;
    this.messageListView = messageListView;
    this.pinnedMessage = pinnedMessage;
    this.pipAwareContainer = pipAwareContainer;
    this.pollMiniTitle = pollMiniTitle;
    this.pollMiniView = pollMiniView;
    this.pollView = pollView;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.questionMiniTitle = questionMiniTitle;
    this.questionMiniView = questionMiniView;
    this.questionView = questionView;
    this.replaySeekBar = replaySeekBar;
    this.shoppingOverlay = shoppingOverlay;
    this.subtitleView = subtitleView;
    this.titleBar = titleBar;
    this.topBarrier = topBarrier;
    this.triviaGift = triviaGift;
    this.triviaGiveawayMiniView = triviaGiveawayMiniView;
    this.triviaGiveawayView = triviaGiveawayView;
    this.triviaText = triviaText;
    this.triviaWin = triviaWin;
    this.videoPlayerView = videoPlayerView;
  }

  /**
   * Returns the same ConstraintLayout object on every call; it is the view a fragment or parent
   * adds to the screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_* attributes into LayoutParams,
    // so the caller must size the root when adding it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams that match the parent's type, and adds
   * it only if attachToParent is true.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never adds the view itself; when
    // attachToParent is true, parent must be non-null for the next step.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_replay_v2, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing child id throws after root is already
      // inside parent.
      parent.addView(root);
    }
    // Inflated and pre-existing views go through the same checks, so both paths fail the same way
    // when a view is missing.
    return bind(root);
  }

  /**
   * Looks up each required id in the same order as the fields and keeps id set to the id being
   * tried. The first lookup that returns null leaves the labeled block, so the error names only
   * that one id even if later ones are also missing.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentReplayV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets a single break from any of the checks reach the shared error code
    // below. The only normal exit is the return at its end.
    missingId: {
      id = R.id.announcement;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when there is no match. The target type comes from the variable, so a view that exists but
      // has another class fails with ClassCastException, not with the missing-view error.
      AnnouncementView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      // Typed as plain View, so any class of view with this id is accepted.
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      PlayButtonView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_shopping_bag;
      ImageView btnShoppingBag = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingBag == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gatewayView;
      GatewayView gatewayView = ViewBindings.findChildViewById(rootView, id);
      if (gatewayView == null) {
        break missingId;
      }

      id = R.id.giveawayView;
      GiveawayView giveawayView = ViewBindings.findChildViewById(rootView, id);
      if (giveawayView == null) {
        break missingId;
      }

      id = R.id.guideline_50_percent_width;
      // A Guideline and the Barrier further down are ConstraintLayout helpers, but they are still
      // views with ids and must be found like the others.
      Guideline guideline50PercentWidth = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentWidth == null) {
        break missingId;
      }

      id = R.id.header_view_container;
      LinearLayout headerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      id = R.id.highlight_products;
      HighlightProductsViewV2 highlightProducts = ViewBindings.findChildViewById(rootView, id);
      if (highlightProducts == null) {
        break missingId;
      }

      id = R.id.ic_poll_mini;
      AppCompatImageView icPollMini = ViewBindings.findChildViewById(rootView, id);
      if (icPollMini == null) {
        break missingId;
      }

      id = R.id.ic_question_mini;
      AppCompatImageView icQuestionMini = ViewBindings.findChildViewById(rootView, id);
      if (icQuestionMini == null) {
        break missingId;
      }

      id = R.id.link_header_view;
      LinkView linkHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (linkHeaderView == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      ChatMessageViewV2 messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.pinned_message;
      PinMessageViewV2 pinnedMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinnedMessage == null) {
        break missingId;
      }

      id = R.id.pip_aware_container;
      PipAwareConstraintLayout pipAwareContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipAwareContainer == null) {
        break missingId;
      }

      id = R.id.poll_mini_title;
      AppCompatTextView pollMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (pollMiniTitle == null) {
        break missingId;
      }

      id = R.id.poll_mini_view;
      ConstraintLayout pollMiniView = ViewBindings.findChildViewById(rootView, id);
      if (pollMiniView == null) {
        break missingId;
      }

      id = R.id.pollView;
      PollViewV2 pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.previous_next_video_layout;
      // Kept as a plain View because it is only used as the root for the nested binding below; any
      // view class is accepted here.
      View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextVideoLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this view and may throw its own exception
      // before any later id here is checked. It runs straight after the null check, so it never
      // sees a missing view.
      FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

      id = R.id.question_mini_title;
      AppCompatTextView questionMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionMiniTitle == null) {
        break missingId;
      }

      id = R.id.question_mini_view;
      ConstraintLayout questionMiniView = ViewBindings.findChildViewById(rootView, id);
      if (questionMiniView == null) {
        break missingId;
      }

      id = R.id.questionView;
      QuestionViewV2 questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.replay_seek_bar;
      SeekBarView replaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (replaySeekBar == null) {
        break missingId;
      }

      id = R.id.shopping_overlay;
      ShoppingOverlay shoppingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shoppingOverlay == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      VideoSubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Same pattern as previous_next_video_layout: found as a plain View, then wrapped by its own
      // binding on the next step.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // If the title bar layout is missing one of its children, the exception comes from its bind,
      // and the remaining ids in this method are not checked.
      FwLivestreamPlayerLayoutTitleBarV2Binding binding_titleBar = FwLivestreamPlayerLayoutTitleBarV2Binding.bind(titleBar);

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.trivia_gift;
      AppCompatImageView triviaGift = ViewBindings.findChildViewById(rootView, id);
      if (triviaGift == null) {
        break missingId;
      }

      id = R.id.trivia_giveaway_mini_view;
      ConstraintLayout triviaGiveawayMiniView = ViewBindings.findChildViewById(rootView, id);
      if (triviaGiveawayMiniView == null) {
        break missingId;
      }

      id = R.id.triviaGiveawayView;
      TriviaGiveawayView triviaGiveawayView = ViewBindings.findChildViewById(rootView, id);
      if (triviaGiveawayView == null) {
        break missingId;
      }

      id = R.id.trivia_text;
      AppCompatTextView triviaText = ViewBindings.findChildViewById(rootView, id);
      if (triviaText == null) {
        break missingId;
      }

      id = R.id.trivia_win;
      AppCompatImageView triviaWin = ViewBindings.findChildViewById(rootView, id);
      if (triviaWin == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      // Last lookup; reaching the return below means every id was found and both nested bindings
      // were built.
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup succeeded, so a missing child
      // is reported before a wrong root class would be.
      return new FwLivestreamPlayerFragmentReplayV2Binding((ConstraintLayout) rootView, announcement,
          backgroundOverlay, bottomContainer, btnPlayPause, btnShoppingBag, container, gatewayView,
          giveawayView, guideline50PercentWidth, headerViewContainer, highlightProducts,
          icPollMini, icQuestionMini, linkHeaderView, messageListView, pinnedMessage,
          pipAwareContainer, pollMiniTitle, pollMiniView, pollView, binding_previousNextVideoLayout,
          questionMiniTitle, questionMiniView, questionView, replaySeekBar, shoppingOverlay,
          subtitleView, binding_titleBar, topBarrier, triviaGift, triviaGiveawayMiniView,
          triviaGiveawayView, triviaText, triviaWin, videoPlayerView);
    }
    // getResourceName turns the numeric id back into its full resource name (package:type/entry).
    // For example, if pollView was the first id not found, the message ends in that package's
    // "id/pollView". An id that cannot be resolved makes this call throw a
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers that catch it get the name of the
    // first missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
