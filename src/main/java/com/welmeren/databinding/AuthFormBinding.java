/*
 * Looks up the four views of an already inflated auth form and keeps them with the root in final
 * fields. There is no inflate method, so the caller supplies a view whose tree holds titleText,
 * subtitleText, contentLayout and confirmButton. bind stops at the first of these that is absent
 * and throws a NullPointerException naming it.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

/**
 * Typed views for auth_form, the completion form LoginFrV2 inflates from its form stub. Its root
 * must be a LinearLayout.
 */
public final class AuthFormBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatButton confirmButton;

  public AuthFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFormBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that was not found.
    // The error message therefore names exactly that view, and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.titleText;
      // The explicit casts throw ClassCastException if the XML puts one of these IDs on a
      // different widget type.
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = (AppCompatButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new AuthFormBinding((LinearLayout) rootView, titleText, subtitleText, contentLayout,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
