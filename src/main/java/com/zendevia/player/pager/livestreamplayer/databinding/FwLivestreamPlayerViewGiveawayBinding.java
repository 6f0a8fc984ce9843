/*
 * Binds the giveaway panel layout to typed fields. inflate loads the layout and hands its root to
 * bind, which looks up twenty-four child views by id and passes them, with the FrameLayout root,
 * to the private constructor. Every field is final and set once, so one binding instance stands
 * for one inflated view tree. Callers reach the panel's containers, email input, submit button,
 * winner list and lottery text through these fields instead of repeated lookups. A layout lacking
 * any required id makes bind throw rather than return a partly filled binding.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.lottery.LotteryTextView;

public final class FwLivestreamPlayerViewGiveawayBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so a root of any other type fails with ClassCastException, but only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final AppCompatTextView enterAs;

  @NonNull
  public final TextView enterEmail;

  /**
   * Guideline is a ConstraintLayout helper that positions sibling views. It is still a required
   * child here: if it is absent from the layout, bind throws just as it would for a visible view.
   */
  @NonNull
  public final Guideline enteredBaseline;

  @NonNull
  public final AppCompatImageView enteredClose;

  @NonNull
  public final ConstraintLayout enteredContainer;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final AppCompatImageView giftMini;

  @NonNull
  public final ConstraintLayout giveawayContainer;

  @NonNull
  public final AppCompatTextView giveawayTitle;

  @NonNull
  public final AppCompatTextView icWined;

  @NonNull
  public final AppCompatImageView minimize;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final AppCompatTextView termsAndService;

  @NonNull
  public final AppCompatTextView winComing;

  @NonNull
  public final AppCompatImageView winMini;

  @NonNull
  public final AppCompatImageView winedClose;

  @NonNull
  public final ConstraintLayout winedContainer;

  @NonNull
  public final AppCompatTextView winedSubtitle;

  @NonNull
  public final AppCompatTextView winedTitle;

  @NonNull
  public final LotteryTextView winner;

  @NonNull
  public final LinearLayout winnerList;

  @NonNull
  public final ScrollView winnerListContainer;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. The constructor itself checks nothing and only stores the references.
   */
  private FwLivestreamPlayerViewGiveawayBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText email,
      @NonNull AppCompatTextView enterAs, @NonNull TextView enterEmail,
      @NonNull Guideline enteredBaseline, @NonNull AppCompatImageView enteredClose,
      @NonNull ConstraintLayout enteredContainer, @NonNull AppCompatTextView error,
      @NonNull AppCompatImageView giftMini, @NonNull ConstraintLayout giveawayContainer,
      @NonNull AppCompatTextView giveawayTitle, @NonNull AppCompatTextView icWined,
      @NonNull AppCompatImageView minimize, @NonNull AppCompatButton submit,
      @NonNull AppCompatTextView termsAndService, @NonNull AppCompatTextView winComing,
      @NonNull AppCompatImageView winMini, @NonNull AppCompatImageView winedClose,
      @NonNull ConstraintLayout winedContainer, @NonNull AppCompatTextView winedSubtitle,
      @NonNull AppCompatTextView winedTitle, @NonNull LotteryTextView winner,
      @NonNull LinearLayout winnerList, @NonNull ScrollView winnerListContainer) {
    this.rootView = rootView;
    this.container = container;
    this.email = email;
    this.enterAs = enterAs;
    this.enterEmail = enterEmail;
    this.enteredBaseline = enteredBaseline;
    this.enteredClose = enteredClose;
    this.enteredContainer = enteredContainer;
    this.error = error;
    this.giftMini = giftMini;
    this.giveawayContainer = giveawayContainer;
    this.giveawayTitle = giveawayTitle;
    this.icWined = icWined;
    this.minimize = minimize;
    this.submit = submit;
    this.termsAndService = termsAndService;
    this.winComing = winComing;
    this.winMini = winMini;
    this.winedClose = winedClose;
    this.winedContainer = winedContainer;
    this.winedSubtitle = winedSubtitle;
    this.winedTitle = winedTitle;
    this.winner = winner;
    this.winnerList = winnerList;
    this.winnerListContainer = winnerListContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The returned root has no parent and no LayoutParams
   * derived from one, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that match the
    // parent's type while keeping the root detached. Attaching here instead would make inflate
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_giveaway, parent, false);
    // When attaching, parent must be non-null despite its Nullable annotation; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and builds the binding only when all are
   * present. Because the first absent id stops the search, only the earliest missing view in this
   * order is reported when several are missing. For example, if email is absent, id still holds
   * R.id.email at the break, and the exception message ends with that id's resource name, in the
   * package:id/email form.
   */
  @NonNull
  public static FwLivestreamPlayerViewGiveawayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the views below the root and returns null, rather
      // than throwing, when nothing matches. That null is what each check below turns into a
      // break.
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

      id = R.id.entered_baseline;
      Guideline enteredBaseline = ViewBindings.findChildViewById(rootView, id);
      if (enteredBaseline == null) {
        break missingId;
      }

      id = R.id.entered_close;
      AppCompatImageView enteredClose = ViewBindings.findChildViewById(rootView, id);
      if (enteredClose == null) {
        break missingId;
      }

      id = R.id.entered_container;
      ConstraintLayout enteredContainer = ViewBindings.findChildViewById(rootView, id);
      if (enteredContainer == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.gift_mini;
      AppCompatImageView giftMini = ViewBindings.findChildViewById(rootView, id);
      if (giftMini == null) {
        break missingId;
      }

      id = R.id.giveawayContainer;
      ConstraintLayout giveawayContainer = ViewBindings.findChildViewById(rootView, id);
      if (giveawayContainer == null) {
        break missingId;
      }

      id = R.id.giveaway_title;
      AppCompatTextView giveawayTitle = ViewBindings.findChildViewById(rootView, id);
      if (giveawayTitle == null) {
        break missingId;
      }

      id = R.id.icWined;
      AppCompatTextView icWined = ViewBindings.findChildViewById(rootView, id);
      if (icWined == null) {
        break missingId;
      }

      id = R.id.minimize;
      AppCompatImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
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

      id = R.id.win_mini;
      AppCompatImageView winMini = ViewBindings.findChildViewById(rootView, id);
      if (winMini == null) {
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

      // Reached only when every lookup returned non-null. The FrameLayout cast is the last check
      // that can fail.
      return new FwLivestreamPlayerViewGiveawayBinding((FrameLayout) rootView, container, email,
          enterAs, enterEmail, enteredBaseline, enteredClose, enteredContainer, error, giftMini,
          giveawayContainer, giveawayTitle, icWined, minimize, submit, termsAndService, winComing,
          winMini, winedClose, winedContainer, winedSubtitle, winedTitle, winner, winnerList,
          winnerListContainer);
    }
    // Runs only after a break, with id set to the missing view's id. getResourceName turns the
    // numeric id into a readable name, and it throws Resources.NotFoundException if the resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
