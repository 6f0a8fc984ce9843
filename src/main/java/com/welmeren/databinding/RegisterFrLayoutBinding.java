/*
 * Connects the views of the register_fr_layout layout to final fields: a ScrollView root holding
 * text inputs with their TextInputLayouts, hint text views, two buttons, a checkbox, a logo and
 * text views. Both inflate overloads end in bind. bind looks up each child by id beneath the root,
 * fills rootScrollView by casting the root itself, and either returns the binding or throws a
 * NullPointerException naming the first missing id. The binding keeps no state beyond these
 * references.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.selrivik.app.R;

public final class RegisterFrLayoutBinding {
  /**
   * Same object as rootScrollView; both are the view passed to bind, cast to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView alreadyHaveAccountTv;

  /**
   * Each edit text and its TextInputLayout are looked up under separate ids, so a layout that
   * drops either one makes bind throw.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Held as a plain View, so any widget type under this id satisfies bind.
   */
  @NonNull
  public final View loginHorizontalDecoration;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final Button registerButton;

  /**
   * The hint views are AppCompatTextView fields, and bind requires each one like every other
   * child.
   */
  @NonNull
  public final AppCompatTextView registerConfirmPasswordHint;

  @NonNull
  public final AppCompatTextView registerEmailHint;

  @NonNull
  public final Button registerLoginButton;

  /**
   * The binding copies nothing from the checkbox; its checked state lives only in this view.
   */
  @NonNull
  public final CheckBox registerMarketingCheckbox;

  @NonNull
  public final AppCompatTextView registerPasswordHint;

  @NonNull
  public final AppCompatTextView registerPhoneHint;

  @NonNull
  public final TextView registerTitle;

  /**
   * Not found by id. bind fills it by casting the root, so it and rootView refer to the same
   * ScrollView whenever the binding comes from bind.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Looked up last, after the root cast, so it is the one lookup that a non-ScrollView root stops
   * from running.
   */
  @NonNull
  public final TextView termsAndPolicyTextView;

  /**
   * Takes rootView and rootScrollView as separate arguments. Only bind makes them the same object,
   * so a direct caller could pass two different views.
   */
  public RegisterFrLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView alreadyHaveAccountTv,
      @NonNull TextInputEditText confirmPasswordEditText,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailInputLayout,
      @NonNull View loginHorizontalDecoration, @NonNull ImageView loginLogoImage,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText phoneNumberEditText,
      @NonNull TextInputLayout phoneNumberInputLayout, @NonNull Button registerButton,
      @NonNull AppCompatTextView registerConfirmPasswordHint,
      @NonNull AppCompatTextView registerEmailHint, @NonNull Button registerLoginButton,
      @NonNull CheckBox registerMarketingCheckbox,
      @NonNull AppCompatTextView registerPasswordHint,
      @NonNull AppCompatTextView registerPhoneHint, @NonNull TextView registerTitle,
      @NonNull ScrollView rootScrollView, @NonNull TextView termsAndPolicyTextView) {
    this.rootView = rootView;
    this.alreadyHaveAccountTv = alreadyHaveAccountTv;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLogoImage = loginLogoImage;
    this.passwordEditText = passwordEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.registerButton = registerButton;
    this.registerConfirmPasswordHint = registerConfirmPasswordHint;
    this.registerEmailHint = registerEmailHint;
    this.registerLoginButton = registerLoginButton;
    this.registerMarketingCheckbox = registerMarketingCheckbox;
    this.registerPasswordHint = registerPasswordHint;
    this.registerPhoneHint = registerPhoneHint;
    this.registerTitle = registerTitle;
    this.rootScrollView = rootScrollView;
    this.termsAndPolicyTextView = termsAndPolicyTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
   * and the root is returned detached.
   */
  @NonNull
  public static RegisterFrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own ScrollView, which bind
    // casts. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.register_fr_layout, parent, false);
    // attachToParent true needs a non-null parent. The one-argument overload does not reach
    // addView, because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches from rootView downward. If bind is given a view other than the layout's
   * root, such as a container the layout was added to, the children may still be found, but the
   * ScrollView cast fails.
   */
  @NonNull
  public static RegisterFrLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids mix two naming styles, for example alreadyHaveAccountTv beside
      // confirm_password_edit_text. Each R.id constant must match the layout exactly, or its
      // lookup returns null and bind throws.
      id = R.id.alreadyHaveAccountTv;
      TextView alreadyHaveAccountTv = rootView.findViewById(id);
      if (alreadyHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit_text;
      TextInputEditText confirmPasswordEditText = rootView.findViewById(id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = rootView.findViewById(id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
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

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      TextInputEditText phoneNumberEditText = rootView.findViewById(id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberInputLayout;
      TextInputLayout phoneNumberInputLayout = rootView.findViewById(id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_confirm_password_hint;
      AppCompatTextView registerConfirmPasswordHint = rootView.findViewById(id);
      if (registerConfirmPasswordHint == null) {
        break missingId;
      }

      id = R.id.register_email_hint;
      AppCompatTextView registerEmailHint = rootView.findViewById(id);
      if (registerEmailHint == null) {
        break missingId;
      }

      id = R.id.registerLoginButton;
      Button registerLoginButton = rootView.findViewById(id);
      if (registerLoginButton == null) {
        break missingId;
      }

      id = R.id.registerMarketingCheckbox;
      CheckBox registerMarketingCheckbox = rootView.findViewById(id);
      if (registerMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.register_password_hint;
      AppCompatTextView registerPasswordHint = rootView.findViewById(id);
      if (registerPasswordHint == null) {
        break missingId;
      }

      id = R.id.register_phone_hint;
      AppCompatTextView registerPhoneHint = rootView.findViewById(id);
      if (registerPhoneHint == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, rather than found by id. A root that
      // is not a ScrollView throws ClassCastException at this point, before termsAndPolicyTextView
      // is checked.
      ScrollView rootScrollView = (ScrollView) rootView;

      id = R.id.termsAndPolicyTextView;
      TextView termsAndPolicyTextView = rootView.findViewById(id);
      if (termsAndPolicyTextView == null) {
        break missingId;
      }

      // The first argument and the next-to-last one, rootScrollView, are the same cast root, which
      // is why the two fields match.
      return new RegisterFrLayoutBinding((ScrollView) rootView, alreadyHaveAccountTv,
          confirmPasswordEditText, confirmPasswordInputLayout, emailEditText, emailInputLayout,
          loginHorizontalDecoration, loginLogoImage, passwordEditText, passwordInputLayout,
          phoneNumberEditText, phoneNumberInputLayout, registerButton, registerConfirmPasswordHint,
          registerEmailHint, registerLoginButton, registerMarketingCheckbox, registerPasswordHint,
          registerPhoneHint, registerTitle, rootScrollView, termsAndPolicyTextView);
    }
    // Example: if register_phone_hint is absent, every earlier lookup succeeds, id is
    // R.id.register_phone_hint, and the message ends with id/register_phone_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
