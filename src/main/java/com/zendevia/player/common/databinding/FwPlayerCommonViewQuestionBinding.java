/*
 * Binds the views of the player's question layout: a text prompt, answer and email fields, send
 * and submit buttons, and a thanks text. Callers either inflate the layout through one of the two
 * inflate methods, which then call bind, or hand an already inflated root straight to bind. bind
 * looks up each required child by id, in a fixed order, and builds the binding only when all of
 * them are found. When one is missing it throws instead of returning a partial binding.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;

/**
 * Binding for layout fw_player_common__view_question, whose root is a ConstraintLayout.
 * Every field is non-null once construction succeeds, because bind() throws before building an
 * instance with a missing view.
 */
public final class FwPlayerCommonViewQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView enterEmail;


  @NonNull
  public final TextView prompt;


  @NonNull
  public final AppCompatButton send;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView thanks;


  /**
   * Private, so bind is the only way an instance is made, and it passes only views it has already
   * found.
   */
  private FwPlayerCommonViewQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answer, @NonNull ConstraintLayout container, @NonNull EditText email,
      @NonNull TextView enterEmail, @NonNull TextView prompt, @NonNull AppCompatButton send,
      @NonNull AppCompatButton submit, @NonNull TextView thanks) {
    this.rootView = rootView;
    this.answer = answer;
    this.container = container;
    this.email = email;
    this.enterEmail = enterEmail;
    this.prompt = prompt;
    this.send = send;
    this.submit = submit;
    this.thanks = thanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the root view that bind cast to ConstraintLayout, not a separate lookup.
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take its layout params
    // from the parent, while adding it stays a separate step.
    View root = inflater.inflate(R.layout.fw_player_common__view_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in this order, so the error names the first missing view. For example, with
    // both email and thanks absent, the message names email.
    missingId: {
      id = R.id.answer;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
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

      id = R.id.enterEmail;
      TextView enterEmail = ViewBindings.findChildViewById(rootView, id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.thanks;
      TextView thanks = ViewBindings.findChildViewById(rootView, id);
      if (thanks == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new FwPlayerCommonViewQuestionBinding((ConstraintLayout) rootView, answer,
          container, email, enterEmail, prompt, send, submit, thanks);
    }
    // The message carries the resource name of the missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
