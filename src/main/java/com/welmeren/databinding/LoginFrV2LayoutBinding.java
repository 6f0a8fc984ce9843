/*
 * Gives typed references to the views of R.layout.login_fr_v2_layout, whose root is a ScrollView.
 * Either inflate overload creates the tree and passes its root to bind. bind resolves eleven
 * children by ID in a fixed order and throws a NullPointerException naming the first missing one.
 * The root is stored twice, as rootView and rootScroll, and formStub is held as a ViewStub.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class LoginFrV2LayoutBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView dontHaveAccountTv;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final View loginHorizontalDecoration;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final Button loginRegisterButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ConstraintLayout loginViewContainer;

  /**
   * Holds the same ScrollView as rootView; both names reach one view.
   */
  @NonNull
  public final ScrollView rootScroll;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field still refers
   * to the detached stub and not to the content it produced.
   */
  @NonNull
  public final ViewStub formStub;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView subtitleText;

  public LoginFrV2LayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView dontHaveAccountTv, @NonNull TextView forgotPasswordTv,
      @NonNull Button loginButton, @NonNull View loginHorizontalDecoration,
      @NonNull ImageView loginLogoImage, @NonNull Button loginRegisterButton,
      @NonNull TextView loginTitle, @NonNull ConstraintLayout loginViewContainer,
      @NonNull ScrollView rootScroll, @NonNull ViewStub formStub,
      @NonNull ProgressBar loadingView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.dontHaveAccountTv = dontHaveAccountTv;
    this.forgotPasswordTv = forgotPasswordTv;
    this.loginButton = loginButton;
    this.loginHorizontalDecoration = loginHorizontalDecoration;
    this.loginLogoImage = loginLogoImage;
    this.loginRegisterButton = loginRegisterButton;
    this.loginTitle = loginTitle;
    this.loginViewContainer = loginViewContainer;
    this.rootScroll = rootScroll;
    this.formStub = formStub;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout params from and the root's
   * layout_ attributes are not applied.
   */
  @NonNull
  public static LoginFrV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LoginFrV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fr_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFrV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID before searching, and the first null breaks out of the block
      // with id naming that view.
      id = R.id.dontHaveAccountTv;
      TextView dontHaveAccountTv = (TextView) rootView.findViewById(id);
      if (dontHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTv;
      TextView forgotPasswordTv = (TextView) rootView.findViewById(id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginHorizontalDecoration;
      View loginHorizontalDecoration = rootView.findViewById(id);
      if (loginHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.loginRegisterButton;
      Button loginRegisterButton = (Button) rootView.findViewById(id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.loginViewContainer;
      ConstraintLayout loginViewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (loginViewContainer == null) {
        break missingId;
      }

      id = R.id.formStub;
      ViewStub formStub = (ViewStub) rootView.findViewById(id);
      if (formStub == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The scroll container is the root view itself
      ScrollView rootScroll = (ScrollView) rootView;

      return new LoginFrV2LayoutBinding((ScrollView) rootView, dontHaveAccountTv, forgotPasswordTv,
          loginButton, loginHorizontalDecoration, loginLogoImage, loginRegisterButton, loginTitle,
          loginViewContainer, rootScroll, formStub, loadingView, subtitleText);
    }
    // For example, if the stub were missing, the message would end in id/formStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
