/*
 * Connects the views of register_fr_v2_layout to final fields: a ScrollView root with a logo, a
 * title, two buttons, a terms text view, a decoration view and a nested ConstraintLayout
 * container. Unlike RegisterFrLayoutBinding, it binds no text inputs or hints. Both inflate
 * overloads end in bind. bind looks up each id under the root and returns the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class RegisterFrV2LayoutBinding {
  /**
   * The ScrollView passed to bind; unlike RegisterFrLayoutBinding, this class has no second field
   * for the root.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView alreadyHaveAccountTv;

  @NonNull
  public final View loginHorizontalDecoration;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button registerLoginButton;

  @NonNull
  public final TextView registerTitle;

  /**
   * Typed as ConstraintLayout, so the view under registerViewContainer must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout registerViewContainer;

  @NonNull
  public final TextView termsAndPolicyTextView;

  public RegisterFrV2LayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView alreadyHaveAccountTv, @NonNull View loginHorizontalDecoration,
      @NonNull ImageView loginLogoImage, @NonNull Button registerButton,
      @NonNull Button registerLoginButton, @NonNull TextView registerTitle,
      @NonNull ConstraintLayout registerViewContainer, @NonNull TextView termsAndPolicyTextView) {
    this.rootView = rootView;
    this.alreadyHaveAccountTv = alreadyHaveAccountTv;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLogoImage = loginLogoImage;
    this.registerButton = registerButton;
    this.registerLoginButton = registerLoginButton;
    this.registerTitle = registerTitle;
    this.registerViewContainer = registerViewContainer;
    this.termsAndPolicyTextView = termsAndPolicyTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFrV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Covers the no-parent case; the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFrV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the layout's own root comes back for bind. Attachment, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.register_fr_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFrV2LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Several ids here share names with register_fr_layout, such as alreadyHaveAccountTv,
      // register_button and termsAndPolicyTextView. Each layout must still define them itself,
      // because lookups only search under this root.
      id = R.id.alreadyHaveAccountTv;
      TextView alreadyHaveAccountTv = rootView.findViewById(id);
      if (alreadyHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.loginHorizontalDecoration;
      View loginHorizontalDecoration = rootView.findViewById(id);
      if (loginHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerLoginButton;
      Button registerLoginButton = rootView.findViewById(id);
      if (registerLoginButton == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.registerViewContainer;
      ConstraintLayout registerViewContainer = rootView.findViewById(id);
      if (registerViewContainer == null) {
        break missingId;
      }

      id = R.id.termsAndPolicyTextView;
      TextView termsAndPolicyTextView = rootView.findViewById(id);
      if (termsAndPolicyTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups. A root that is not a ScrollView
      // throws ClassCastException rather than the missing-view error.
      return new RegisterFrV2LayoutBinding((ScrollView) rootView, alreadyHaveAccountTv,
          loginHorizontalDecoration, loginLogoImage, registerButton, registerLoginButton,
          registerTitle, registerViewContainer, termsAndPolicyTextView);
    }
    // For example, a layout lacking registerViewContainer passes the first six lookups and reports
    // id/registerViewContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
