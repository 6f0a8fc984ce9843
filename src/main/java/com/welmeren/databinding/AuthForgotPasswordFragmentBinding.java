/*
 * Holds typed references to the forgot-password form views and is built by bind from a root view
 * inflated elsewhere. The root must be a ScrollView and is reachable through both the rootView and
 * scrollView fields. bind looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.selrivik.app.R;

public final class AuthForgotPasswordFragmentBinding {
  /**
   * Root passed to bind; scrollView refers to the same object.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextInputEditText emailEditText;

  /**
   * Found under R.id.forgotPasswordEmail, so the field name and the resource id differ; code that
   * looks this view up itself must use that id.
   */
  @NonNull
  public final TextInputLayout forgotPasswordEmailLayout;

  @NonNull
  public final AppCompatTextView forgotPasswordEmailLabel;

  @NonNull
  public final TextView forgotPasswordSubtitle;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendResetLinkResult;

  /**
   * Stores the views without checks; only bind verifies that they exist.
   */
  public AuthForgotPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout forgotPasswordEmailLayout,
      @NonNull AppCompatTextView forgotPasswordEmailLabel,
      @NonNull TextView forgotPasswordSubtitle, @NonNull TextView forgotPasswordTitle,
      @NonNull ImageView loginLogoImage, @NonNull Button resetPasswordButton,
      @NonNull ScrollView scrollView, @NonNull TextView sendResetLinkResult) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.forgotPasswordEmailLayout = forgotPasswordEmailLayout;
    this.forgotPasswordEmailLabel = forgotPasswordEmailLabel;
    this.forgotPasswordSubtitle = forgotPasswordSubtitle;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.loginLogoImage = loginLogoImage;
    this.resetPasswordButton = resetPasswordButton;
    this.scrollView = scrollView;
    this.sendResetLinkResult = sendResetLinkResult;
  }

  @NonNull
  public static AuthForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing required view breaks out to the error below.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.email_edit_text;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmail;
      TextInputLayout forgotPasswordEmailLayout = rootView.findViewById(id);
      if (forgotPasswordEmailLayout == null) {
        break missingId;
      }

      // Typed as AppCompatTextView, so the view with this id must be that class or a subclass, or
      // the assignment throws ClassCastException.
      id = R.id.forgot_password_email_label;
      AppCompatTextView forgotPasswordEmailLabel = rootView.findViewById(id);
      if (forgotPasswordEmailLabel == null) {
        break missingId;
      }

      id = R.id.forgotPasswordSubtitle;
      TextView forgotPasswordSubtitle = rootView.findViewById(id);
      if (forgotPasswordSubtitle == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTitle;
      TextView forgotPasswordTitle = rootView.findViewById(id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      Button resetPasswordButton = rootView.findViewById(id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it is checked only for type; a root that is not
      // a ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sendResetLinkResult;
      TextView sendResetLinkResult = rootView.findViewById(id);
      if (sendResetLinkResult == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and scrollView hold the same object.
      return new AuthForgotPasswordFragmentBinding((ScrollView) rootView, emailEditText,
          forgotPasswordEmailLayout, forgotPasswordEmailLabel, forgotPasswordSubtitle,
          forgotPasswordTitle, loginLogoImage, resetPasswordButton, scrollView, sendResetLinkResult);
    }
    // Example: if resetPasswordButton is absent, id holds R.id.resetPasswordButton, the message
    // ends with that resource's full name, and sendResetLinkResult is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
