/*
 * Binds the views of the trivia giveaway layout to typed final fields, so callers reach each child
 * widget without doing their own lookups. Either inflate overload inflates the layout resource and
 * hands the root to bind. Callers can also call bind directly on a root that was inflated
 * elsewhere. bind looks up twenty-nine child views in a fixed order and builds the binding only
 * when every one is found; otherwise it throws with the resource name of the first missing ID. The
 * resulting object holds no state beyond these view references, all found under the one root.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.lottery.LotteryTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every public field is
 * final and non-null once construction succeeds.
 */
public final class FwLivestreamPlayerViewTriviaGiveawayBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the supplied root to that type; a
   * root of any other class fails with ClassCastException in bind, after all the child lookups
   * have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar autoPlayProgressBar;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as a plain EditText, so its content is read through the standard EditText API; this
   * binding neither validates nor observes what is typed.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailFillingContainer;

  @NonNull
  public final AppCompatTextView enterAs;

  @NonNull
  public final TextView enterEmail;

  @NonNull
  public final ConstraintLayout enterEmailContainer;

  @NonNull
  public final AppCompatTextView enterEmailGiveawayTitle;

  @NonNull
  public final AppCompatImageView enterEmailMinimize;

  @NonNull
  public final AppCompatImageView enteredClose;

  @NonNull
  public final ConstraintLayout enteredContainer;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatTextView giveawayTitle;

  @NonNull
  public final ImageView icEntered;

  @NonNull
  public final AppCompatTextView icWined;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final AppCompatImageView minimize;

  /**
   * A ViewPager2 rather than a plain view group, so its pages come from an adapter that the caller
   * sets; nothing in this binding sets one.
   */
  @NonNull
  public final ViewPager2 questionContainer;

  @NonNull
  public final LinearLayout questionIndicatorContainer;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatTextView termsAndService;

  @NonNull
  public final AppCompatTextView winComing;

  @NonNull
  public final AppCompatImageView winedClose;

  @NonNull
  public final ConstraintLayout winedContainer;

  @NonNull
  public final AppCompatTextView winedSubtitle;

  @NonNull
  public final AppCompatTextView winedTitle;

  /**
   * Typed with the project's own LotteryTextView, so the layout entry with this ID must inflate
   * that class for the typed assignment in bind not to throw ClassCastException.
   */
  @NonNull
  public final LotteryTextView winner;

  @NonNull
  public final LinearLayout winnerList;

  @NonNull
  public final ScrollView winnerListContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself does no checks and only stores the references.
   */
  private FwLivestreamPlayerViewTriviaGiveawayBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar autoPlayProgressBar, @NonNull ConstraintLayout container,
      @NonNull EditText email, @NonNull LinearLayout emailFillingContainer,
      @NonNull AppCompatTextView enterAs, @NonNull TextView enterEmail,
      @NonNull ConstraintLayout enterEmailContainer,
      @NonNull AppCompatTextView enterEmailGiveawayTitle,
      @NonNull AppCompatImageView enterEmailMinimize, @NonNull AppCompatImageView enteredClose,
      @NonNull ConstraintLayout enteredContainer, @NonNull AppCompatTextView error,
      @NonNull AppCompatTextView giveawayTitle, @NonNull ImageView icEntered,
      @NonNull AppCompatTextView icWined, @NonNull LinearLayout indicatorContainer,
      @NonNull AppCompatImageView minimize, @NonNull ViewPager2 questionContainer,
      @NonNull LinearLayout questionIndicatorContainer, @NonNull AppCompatButton submit,
      @NonNull AppCompatTextView termsAndService, @NonNull AppCompatTextView winComing,
      @NonNull AppCompatImageView winedClose, @NonNull ConstraintLayout winedContainer,
      @NonNull AppCompatTextView winedSubtitle, @NonNull AppCompatTextView winedTitle,
      @NonNull LotteryTextView winner, @NonNull LinearLayout winnerList,
      @NonNull ScrollView winnerListContainer) {
    this.rootView = rootView;
    this.autoPlayProgressBar = autoPlayProgressBar;
    this.container = container;
    this.email = email;
    this.emailFillingContainer = emailFillingContainer;
    this.enterAs = enterAs;
    this.enterEmail = enterEmail;
    this.enterEmailContainer = enterEmailContainer;
    this.enterEmailGiveawayTitle = enterEmailGiveawayTitle;
    this.enterEmailMinimize = enterEmailMinimize;
    this.enteredClose = enteredClose;
    this.enteredContainer = enteredContainer;
    this.error = error;
    this.giveawayTitle = giveawayTitle;
    this.icEntered = icEntered;
    this.icWined = icWined;
    this.indicatorContainer = indicatorContainer;
    this.minimize = minimize;
    this.questionContainer = questionContainer;
    this.questionIndicatorContainer = questionIndicatorContainer;
    this.submit = submit;
    this.termsAndService = termsAndService;
    this.winComing = winComing;
    this.winedClose = winedClose;
    this.winedContainer = winedContainer;
    this.winedSubtitle = winedSubtitle;
    this.winedTitle = winedTitle;
    this.winner = winner;
    this.winnerList = winnerList;
    this.winnerListContainer = winnerListContainer;
  }

  /**
   * Returns the FrameLayout stored by bind, so adding it to a parent or window brings all the
   * bound children along with it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is inflated without parent layout params and left
   * unattached, so the caller must add it to a container itself.
   */
  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asks to attach, so the
    // parent still supplies layout params while attaching is done explicitly below. This keeps the
    // returned view the layout's own root rather than the parent, which the FrameLayout cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_trivia_giveaway, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // view whose lookup failed.
    int id;
    // Each lookup below assigns id first and breaks out of this block on a null result; reaching
    // the end of the block means every view was found. Example: if enter_as is absent, id holds
    // R.id.enter_as at the break, and the views after it are never searched.
    missingId: {
      id = R.id.autoPlayProgressBar;
      ProgressBar autoPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_filling_container;
      LinearLayout emailFillingContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailFillingContainer == null) {
        break missingId;
      }

      id = R.id.enter_as;
      AppCompatTextView enterAs = ViewBindings.findChildViewById(rootView, id);
      if (enterAs == null) {
        break missingId;
      }

      id = R.id.enterEmail;
      TextView enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.enter_email_container;
      ConstraintLayout enterEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailContainer == null) {
        break missingId;
      }

      id = R.id.enter_email_giveaway_title;
      AppCompatTextView enterEmailGiveawayTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailGiveawayTitle == null) {
        break missingId;
      }

      id = R.id.enter_email_minimize;
      AppCompatImageView enterEmailMinimize = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailMinimize == null) {
        break missingId;
      }

      id = R.id.entered_close;
      AppCompatImageView enteredClose = ViewBindings.findChildViewById(rootView, id);
      if (enteredClose == null) {
        break missingId;
      }

      id = R.id.enteredContainer;
      ConstraintLayout enteredContainer = ViewBindings.findChildViewById(rootView, id);
      if (enteredContainer == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.giveaway_title;
      AppCompatTextView giveawayTitle = ViewBindings.findChildViewById(rootView, id);
      if (giveawayTitle == null) {
        break missingId;
      }

      id = R.id.icEntered;
      ImageView icEntered = ViewBindings.findChildViewById(rootView, id);
      if (icEntered == null) {
        break missingId;
      }

      id = R.id.icWined;
      AppCompatTextView icWined = ViewBindings.findChildViewById(rootView, id);
      if (icWined == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.minimize;
      AppCompatImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.question_container;
      ViewPager2 questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_indicator_container;
      LinearLayout questionIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terms_and_service;
      AppCompatTextView termsAndService = ViewBindings.findChildViewById(rootView, id);
      if (termsAndService == null) {
        break missingId;
      }

      id = R.id.win_coming;
      AppCompatTextView winComing = ViewBindings.findChildViewById(rootView, id);
      if (winComing == null) {
        break missingId;
      }

      id = R.id.wined_close;
      AppCompatImageView winedClose = ViewBindings.findChildViewById(rootView, id);
      if (winedClose == null) {
        break missingId;
      }

      id = R.id.wined_container;
      ConstraintLayout winedContainer = ViewBindings.findChildViewById(rootView, id);
      if (winedContainer == null) {
        break missingId;
      }

      id = R.id.wined_subtitle;
      AppCompatTextView winedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (winedSubtitle == null) {
        break missingId;
      }

      id = R.id.wined_title;
      AppCompatTextView winedTitle = ViewBindings.findChildViewById(rootView, id);
      if (winedTitle == null) {
        break missingId;
      }

      id = R.id.winner;
      LotteryTextView winner = ViewBindings.findChildViewById(rootView, id);
      if (winner == null) {
        break missingId;
      }

      id = R.id.winner_list;
      LinearLayout winnerList = ViewBindings.findChildViewById(rootView, id);
      if (winnerList == null) {
        break missingId;
      }

      id = R.id.winner_list_container;
      ScrollView winnerListContainer = ViewBindings.findChildViewById(rootView, id);
      if (winnerListContainer == null) {
        break missingId;
      }

      // Reached only when none of the twenty-nine lookups returned null; the cast of rootView
      // happens here, after every child has been found.
      return new FwLivestreamPlayerViewTriviaGiveawayBinding((FrameLayout) rootView,
          autoPlayProgressBar, container, email, emailFillingContainer, enterAs, enterEmail,
          enterEmailContainer, enterEmailGiveawayTitle, enterEmailMinimize, enteredClose,
          enteredContainer, error, giveawayTitle, icEntered, icWined, indicatorContainer, minimize,
          questionContainer, questionIndicatorContainer, submit, termsAndService, winComing,
          winedClose, winedContainer, winedSubtitle, winedTitle, winner, winnerList,
          winnerListContainer);
    }
    // Turns the numeric ID of the first missing view into its full resource name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a missing view fails at bind time instead of later,
    // when the field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
