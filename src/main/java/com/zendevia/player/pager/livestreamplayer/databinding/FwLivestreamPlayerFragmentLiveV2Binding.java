/*
 * Connects the livestream player's live layout to typed references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and wraps two included sub-layouts in their own binding objects. Only after that does it call
 * the private constructor, which stores everything in final fields. Callers may also call bind
 * directly on a tree they inflated themselves; if any required id is absent, bind throws before a
 * binding object exists, so a returned instance never holds a null field.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zendevia.player.common.widget.gateway.presentation.GatewayView;
import com.zendevia.player.common.widget.livebadge.LiveBadgeView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.live.LivestreamPlayerView;
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.PausedView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation.AnnouncementView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.enter.EnterLivestreamView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.GiveawayView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation.HeartViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation.PollViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.shopping.ShoppingBagViewV2;
import com.zendevia.player.pager.livestreamplayer.internal.widget.transcription.LiveTranscriptionView;
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation.TriviaGiveawayView;
import com.zendevia.shopping.view.ShoppingOverlay;

/**
 * Holds one reference per required view of the live player layout, and instances come only from
 * bind, so each field is set once and keeps pointing at the same view. The field list mirrors the
 * ids bind checks. Adding a view to the layout therefore needs a field, a constructor parameter, a
 * lookup step in bind and an argument in the constructor call, all in matching positions.
 */
public final class FwLivestreamPlayerFragmentLiveV2Binding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the view it was given to that type. bind
   * never looks it up by id, so reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnouncementView announcement;

  @NonNull
  public final View backgroundOverlay;

  /**
   * Barriers and guidelines only shape the layout and draw nothing, yet bind treats them as
   * required ids like any drawn view. Removing one from the layout resource makes bind throw.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final LinearLayout bottomButtonsContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final EnterLivestreamView btnEnterLivestream;

  @NonNull
  public final ChatInputViewV2 chatInput;

  /**
   * A separate child found under the id container, distinct from rootView. Code that needs the
   * outermost view should use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GatewayView gatewayView;

  @NonNull
  public final AppCompatImageView gift;

  /**
   * The giveaway, poll, question and trivia giveaway mini views are plain ConstraintLayouts, while
   * their full counterparts have their own widget types. bind requires both the mini and the full
   * view for each.
   */
  @NonNull
  public final ConstraintLayout giveawayMiniView;

  @NonNull
  public final GiveawayView giveawayView;

  @NonNull
  public final View gradientBackground;

  /**
   * The three guidelines are checked by bind like the other views. Their names suggest fractions
   * of height or width, but their real positions come from the layout resource, not from this
   * class.
   */
  @NonNull
  public final Guideline guideline50PercentHeight;

  @NonNull
  public final Guideline guideline50PercentWidth;

  @NonNull
  public final Guideline guideline70PercentHeight;

  @NonNull
  public final LinearLayout headerViewContainer;

  @NonNull
  public final HeartViewV2 heart;

  @NonNull
  public final HighlightProductsViewV2 highlightProducts;

  @NonNull
  public final AppCompatImageView icPollMini;

  @NonNull
  public final AppCompatImageView icQuestionMini;

  @NonNull
  public final View keyboardTouchCatcher;

  @NonNull
  public final LinkView linkHeaderView;

  @NonNull
  public final LiveBadgeView liveBadgePip;

  @NonNull
  public final LiveTranscriptionView liveTranscriptionView;

  @NonNull
  public final LivestreamPlayerView livestreamPlayerView;

  @NonNull
  public final ChatMessageViewV2 messageListView;

  @NonNull
  public final PausedView pausedView;

  @NonNull
  public final PinMessageViewV2 pinnedMessage;

  /**
   * Declared with the PipAwareConstraintLayout type, so a layout that puts a plain
   * ConstraintLayout under this id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  @NonNull
  public final AppCompatTextView pollMiniTitle;

  @NonNull
  public final ConstraintLayout pollMiniView;

  @NonNull
  public final PollViewV2 pollView;

  /**
   * Holds a nested binding, not a view: bind wraps the included layout's root, so its inner views
   * are reached through this object's own fields.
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
  public final ShoppingBagViewV2 shoppingBag;

  @NonNull
  public final ShoppingOverlay shoppingOverlay;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Like previousNextVideoLayout, this is a nested binding over the included title bar rather than
   * the raw included view.
   */
  @NonNull
  public final FwLivestreamPlayerLayoutTitleBarV2Binding titleBar;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Each trivia-prefixed field has its own id, separate from gift, text and win. The two sets are
   * distinct views, and bind requires every one of them.
   */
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
  public final AppCompatImageView win;

  /**
   * Private, so instances exist only after bind has found every argument. It stores each argument
   * as given and does no checks of its own; the non-null guarantee rests on bind. The argument
   * order must match the call in bind exactly, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private FwLivestreamPlayerFragmentLiveV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AnnouncementView announcement, @NonNull View backgroundOverlay,
      @NonNull Barrier bottomBarrier, @NonNull LinearLayout bottomButtonsContainer,
      @NonNull LinearLayout bottomContainer, @NonNull EnterLivestreamView btnEnterLivestream,
      @NonNull ChatInputViewV2 chatInput, @NonNull ConstraintLayout container,
      @NonNull GatewayView gatewayView, @NonNull AppCompatImageView gift,
      @NonNull ConstraintLayout giveawayMiniView, @NonNull GiveawayView giveawayView,
      @NonNull View gradientBackground, @NonNull Guideline guideline50PercentHeight,
      @NonNull Guideline guideline50PercentWidth, @NonNull Guideline guideline70PercentHeight,
      @NonNull LinearLayout headerViewContainer, @NonNull HeartViewV2 heart,
      @NonNull HighlightProductsViewV2 highlightProducts, @NonNull AppCompatImageView icPollMini,
      @NonNull AppCompatImageView icQuestionMini, @NonNull View keyboardTouchCatcher,
      @NonNull LinkView linkHeaderView, @NonNull LiveBadgeView liveBadgePip,
      @NonNull LiveTranscriptionView liveTranscriptionView,
      @NonNull LivestreamPlayerView livestreamPlayerView, @NonNull ChatMessageViewV2 messageListView,
      @NonNull PausedView pausedView, @NonNull PinMessageViewV2 pinnedMessage,
      @NonNull PipAwareConstraintLayout pipAwareContainer, @NonNull AppCompatTextView pollMiniTitle,
      @NonNull ConstraintLayout pollMiniView, @NonNull PollViewV2 pollView,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull AppCompatTextView questionMiniTitle, @NonNull ConstraintLayout questionMiniView,
      @NonNull QuestionViewV2 questionView, @NonNull ShoppingBagViewV2 shoppingBag,
      @NonNull ShoppingOverlay shoppingOverlay, @NonNull AppCompatTextView text,
      @NonNull FwLivestreamPlayerLayoutTitleBarV2Binding titleBar, @NonNull Barrier topBarrier,
      @NonNull AppCompatImageView triviaGift, @NonNull ConstraintLayout triviaGiveawayMiniView,
      @NonNull TriviaGiveawayView triviaGiveawayView, @NonNull AppCompatTextView triviaText,
      @NonNull AppCompatImageView triviaWin, @NonNull AppCompatImageView win) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.backgroundOverlay = backgroundOverlay;
    this.bottomBarrier = bottomBarrier;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.bottomContainer = bottomContainer;
    this.btnEnterLivestream = btnEnterLivestream;
    this.chatInput = chatInput;
    this.container = container;
    this.gatewayView = gatewayView;
    this.gift = gift;
    this.giveawayMiniView = giveawayMiniView;
    this.giveawayView = giveawayView;
    this.gradientBackground = gradientBackground;
    this.guideline50PercentHeight = guideline50PercentHeight;
    this.guideline50PercentWidth = guideline50PercentWidth;
    this.guideline70PercentHeight = guideline70PercentHeight;
    this.headerViewContainer = headerViewContainer;
    this.heart = heart;
    this.highlightProducts = highlightProducts;
    this.icPollMini = icPollMini;
    this.icQuestionMini = icQuestionMini;
    this.keyboardTouchCatcher = keyboardTouchCatcher;
    this.linkHeaderView = linkHeaderView;
    this.liveBadgePip = liveBadgePip;
    this.liveTranscriptionView = liveTranscriptionView;
    this.livestreamPlayerView = livestreamPlayerView;
    this.messageListView = messageListView;
    this.pausedView = pausedView;
    this.pinnedMessage = pinnedMessage;
    this.pipAwareContainer = pipAwareContainer;
    this.pollMiniTitle = pollMiniTitle;
    this.pollMiniView = pollMiniView;
    this.pollView = pollView;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.questionMiniTitle = questionMiniTitle;
    this.questionMiniView = questionMiniView;
    this.questionView = questionView;
    this.shoppingBag = shoppingBag;
    this.shoppingOverlay = shoppingOverlay;
    this.text = text;
    this.titleBar = titleBar;
    this.topBarrier = topBarrier;
    this.triviaGift = triviaGift;
    this.triviaGiveawayMiniView = triviaGiveawayMiniView;
    this.triviaGiveawayView = triviaGiveawayView;
    this.triviaText = triviaText;
    this.triviaWin = triviaWin;
    this.win = win;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
   * without a cast. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent to build layout params from,
   * LayoutInflater does not apply the root's layout width and height from the resource, so the
   * caller supplies params when adding the root to a container.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentLiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params are built from it, but always passes false for attachToRoot.
    // With true, LayoutInflater returns the parent instead of the inflated root, and bind would
    // then search from the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_live_v2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. When it is false, parent may be null, and the result matches the one-argument
    // inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a lookup fails in bind, the inflated root has already
    // been added to parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, whether through inflate or elsewhere. rootView
   * must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException after every lookup has succeeded. Each step looks up one id and breaks out
   * on null, so only the first missing id in this fixed order is reported, even when several are
   * absent.
   */
  @NonNull
  public static FwLivestreamPlayerFragmentLiveV2Binding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id whose lookup failed.
    // It is read only on the failure path after the block.
    int id;
    // A labelled block instead of nested ifs: break missingId jumps straight to the error path,
    // and the block can only finish by returning or breaking.
    missingId: {
      id = R.id.announcement;
      // findChildViewById searches below rootView for the id and returns null when no such view
      // exists. The result is cast to the variable's declared type, so a view with the right id
      // but another class fails here with ClassCastException rather than reaching the null check.
      AnnouncementView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_container;
      LinearLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_enter_livestream;
      EnterLivestreamView btnEnterLivestream = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterLivestream == null) {
        break missingId;
      }

      id = R.id.chat_input;
      ChatInputViewV2 chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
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

      id = R.id.gift;
      AppCompatImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.giveaway_mini_view;
      ConstraintLayout giveawayMiniView = ViewBindings.findChildViewById(rootView, id);
      if (giveawayMiniView == null) {
        break missingId;
      }

      id = R.id.giveawayView;
      GiveawayView giveawayView = ViewBindings.findChildViewById(rootView, id);
      if (giveawayView == null) {
        break missingId;
      }

      id = R.id.gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.guideline_50_percent_height;
      Guideline guideline50PercentHeight = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentHeight == null) {
        break missingId;
      }

      id = R.id.guideline_50_percent_width;
      Guideline guideline50PercentWidth = ViewBindings.findChildViewById(rootView, id);
      if (guideline50PercentWidth == null) {
        break missingId;
      }

      id = R.id.guideline_70_percent_height;
      Guideline guideline70PercentHeight = ViewBindings.findChildViewById(rootView, id);
      if (guideline70PercentHeight == null) {
        break missingId;
      }

      id = R.id.header_view_container;
      LinearLayout headerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      id = R.id.heart;
      HeartViewV2 heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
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

      id = R.id.keyboardTouchCatcher;
      View keyboardTouchCatcher = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTouchCatcher == null) {
        break missingId;
      }

      id = R.id.link_header_view;
      LinkView linkHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (linkHeaderView == null) {
        break missingId;
      }

      id = R.id.live_badge_pip;
      LiveBadgeView liveBadgePip = ViewBindings.findChildViewById(rootView, id);
      if (liveBadgePip == null) {
        break missingId;
      }

      id = R.id.live_transcription_view;
      LiveTranscriptionView liveTranscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (liveTranscriptionView == null) {
        break missingId;
      }

      id = R.id.livestream_player_view;
      LivestreamPlayerView livestreamPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (livestreamPlayerView == null) {
        break missingId;
      }

      id = R.id.message_list_view;
      ChatMessageViewV2 messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.pausedView;
      PausedView pausedView = ViewBindings.findChildViewById(rootView, id);
      if (pausedView == null) {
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
      // Looked up as a plain View because the included layout's root is wrapped just below. This
      // null check covers only the include itself, not the views inside it.
      View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextVideoLayout == null) {
        break missingId;
      }
      // Delegates the checks on the included layout's children to that binding's own bind. If that
      // call throws, the exception passes straight out of this method without going through the
      // missingId path.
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

      id = R.id.shopping_bag;
      ShoppingBagViewV2 shoppingBag = ViewBindings.findChildViewById(rootView, id);
      if (shoppingBag == null) {
        break missingId;
      }

      id = R.id.shopping_overlay;
      ShoppingOverlay shoppingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shoppingOverlay == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Same pattern as the previous-next include: located as a View, then wrapped in its own
      // binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Lookups after this point run only if the title bar's bind returned normally.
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

      id = R.id.win;
      AppCompatImageView win = ViewBindings.findChildViewById(rootView, id);
      if (win == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The two nested bindings are passed in the
      // positions of their fields instead of the raw included views.
      return new FwLivestreamPlayerFragmentLiveV2Binding((ConstraintLayout) rootView, announcement,
          backgroundOverlay, bottomBarrier, bottomButtonsContainer, bottomContainer,
          btnEnterLivestream, chatInput, container, gatewayView, gift, giveawayMiniView,
          giveawayView, gradientBackground, guideline50PercentHeight, guideline50PercentWidth,
          guideline70PercentHeight, headerViewContainer, heart, highlightProducts, icPollMini,
          icQuestionMini, keyboardTouchCatcher, linkHeaderView, liveBadgePip, liveTranscriptionView,
          livestreamPlayerView, messageListView, pausedView, pinnedMessage, pipAwareContainer,
          pollMiniTitle, pollMiniView, pollView, binding_previousNextVideoLayout, questionMiniTitle,
          questionMiniView, questionView, shoppingBag, shoppingOverlay, text, binding_titleBar,
          topBarrier, triviaGift, triviaGiveawayMiniView, triviaGiveawayView, triviaText, triviaWin,
          win);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry for the
    // message. For example, a layout without the win view breaks here with id still set to
    // R.id.win, and the message ends with a name like package:id/win instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound instance and
    // don't need null checks on any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
