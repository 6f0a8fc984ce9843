/*
 * Binds one trivia question layout, with a ConstraintLayout root, to three typed fields: an error
 * text, a RecyclerView and a prompt text. inflate inflates the layout and passes the root to bind.
 * bind looks the three children up in order and builds the binding only if all are present;
 * otherwise it throws with the missing view's resource name.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewTriviaGiveawayQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorToProceed;

  /**
   * Nothing here sets an adapter or a layout manager; the caller must supply both before this
   * RecyclerView can show any items.
   */
  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final TextView questionPromptTitle;

  private FwLivestreamPlayerViewTriviaGiveawayQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorToProceed, @NonNull RecyclerView optionsRecyclerView,
      @NonNull TextView questionPromptTitle) {
    this.rootView = rootView;
    this.errorToProceed = errorToProceed;
    this.optionsRecyclerView = optionsRecyclerView;
    this.questionPromptTitle = questionPromptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is the layout's
    // ConstraintLayout, not the parent, which the cast in bind requires; parent must be non-null
    // in that case because addView is called on it.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_trivia_giveaway_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewTriviaGiveawayQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, so if several views are missing the message names the first
    // one; for example, error_to_proceed is reported before optionsRecyclerView.
    missingId: {
      id = R.id.error_to_proceed;
      AppCompatTextView errorToProceed = ViewBindings.findChildViewById(rootView, id);
      if (errorToProceed == null) {
        break missingId;
      }

      id = R.id.optionsRecyclerView;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_prompt_title;
      TextView questionPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionPromptTitle == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewTriviaGiveawayQuestionBinding((ConstraintLayout) rootView,
          errorToProceed, optionsRecyclerView, questionPromptTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
