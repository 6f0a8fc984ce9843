/*
 * Holds typed references to the views of the account_fr_layout layout so callers can reach each
 * one without repeating lookups. Callers either use an inflate overload, which builds the view
 * tree and hands it to bind, or call bind on a tree that is already inflated. bind looks up each
 * required ID in a fixed order and, if every one is found, passes them all to the constructor. The
 * first missing ID stops the lookups and is reported as a NullPointerException that names that
 * resource. The references are final and are set once in the constructor.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import uk.selrivik.app.R;

public final class AccountFrLayoutBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ScrollView, so the layout's root
   * must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final View accountHorizontalDecoration;

  /**
   * ConstraintLayout helper that refers to other views by ID and applies its visibility to them,
   * so one call can show or hide that whole block.
   */
  @NonNull
  public final Group accountInfoGroup;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final ConstraintLayout accountViewContainer;

  @NonNull
  public final AppCompatTextView editDetailsInfo;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView emailTitle;

  @NonNull
  public final Group legacyAccountInfoGroup;

  @NonNull
  public final ImageView loginLogoImage;

  @NonNull
  public final AppCompatButton logout;

  @NonNull
  public final AppCompatButton manageAccount;

  @NonNull
  public final View manageAccountHorizontalDecoration;

  @NonNull
  public final AppCompatTextView memberSince;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, because bind assigns it from the root cast instead of from a
   * findViewById lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Group subscriptionGroup;

  @NonNull
  public final View subscriptionHorizontalDecoration;

  @NonNull
  public final AppCompatTextView subscriptionInfo;

  @NonNull
  public final AppCompatTextView subscriptionSource;

  @NonNull
  public final AppCompatTextView subscriptionStatus;

  @NonNull
  public final AppCompatTextView userId;

  @NonNull
  public final AppCompatTextView userIdTitle;

  /**
   * Stores the references exactly as given and checks none of them. bind is the path that
   * guarantees they are non-null, so a direct caller must supply a real view for every parameter.
   */
  public AccountFrLayoutBinding(@NonNull ScrollView rootView,
      @NonNull View accountHorizontalDecoration, @NonNull Group accountInfoGroup,
      @NonNull TextView accountTitle, @NonNull ConstraintLayout accountViewContainer,
      @NonNull AppCompatTextView editDetailsInfo, @NonNull AppCompatTextView email,
      @NonNull AppCompatTextView emailTitle, @NonNull Group legacyAccountInfoGroup,
      @NonNull ImageView loginLogoImage, @NonNull AppCompatButton logout,
      @NonNull AppCompatButton manageAccount, @NonNull View manageAccountHorizontalDecoration,
      @NonNull AppCompatTextView memberSince, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull Group subscriptionGroup,
      @NonNull View subscriptionHorizontalDecoration, @NonNull AppCompatTextView subscriptionInfo,
      @NonNull AppCompatTextView subscriptionSource, @NonNull AppCompatTextView subscriptionStatus,
      @NonNull AppCompatTextView userId, @NonNull AppCompatTextView userIdTitle) {
    this.rootView = rootView;
    this.accountHorizontalDecoration = accountHorizontalDecoration;
    this.accountInfoGroup = accountInfoGroup;
    this.accountTitle = accountTitle;
    this.accountViewContainer = accountViewContainer;
    this.editDetailsInfo = editDetailsInfo;
    this.email = email;
    this.emailTitle = emailTitle;
    this.legacyAccountInfoGroup = legacyAccountInfoGroup;
    this.loginLogoImage = loginLogoImage;
    this.logout = logout;
    this.manageAccount = manageAccount;
    this.manageAccountHorizontalDecoration = manageAccountHorizontalDecoration;
    this.memberSince = memberSince;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subscriptionGroup = subscriptionGroup;
    this.subscriptionHorizontalDecoration = subscriptionHorizontalDecoration;
    this.subscriptionInfo = subscriptionInfo;
    this.subscriptionSource = subscriptionSource;
    this.subscriptionStatus = subscriptionStatus;
    this.userId = userId;
    this.userIdTitle = userIdTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the top of the tree, which is what a caller attaches to a window or container. Every
    // other field is a descendant of it, except scrollView, which is the root itself.
    return rootView;
  }

  @NonNull
  public static AccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing parent still
    // lets the inflater build the root's layout params from it, and attaching separately below
    // means the inflated root is returned rather than parent.
    View root = inflater.inflate(R.layout.account_fr_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFrLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if accountTitle is absent, id equals R.id.accountTitle and that
    // name appears in the exception.
    int id;
    // Labelled block that gives one exit for every missing view. Any break skips construction and
    // falls through to the throw below, while full success returns from inside the block.
    missingId: {
      id = R.id.accountHorizontalDecoration;
      View accountHorizontalDecoration = rootView.findViewById(id);
      if (accountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.accountInfoGroup;
      // If a view with this ID exists but has a different type, the cast throws
      // ClassCastException; it does not break to the missing-view path.
      Group accountInfoGroup = (Group) rootView.findViewById(id);
      if (accountInfoGroup == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = (TextView) rootView.findViewById(id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountViewContainer;
      ConstraintLayout accountViewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (accountViewContainer == null) {
        break missingId;
      }

      id = R.id.editDetailsInfo;
      AppCompatTextView editDetailsInfo = (AppCompatTextView) rootView.findViewById(id);
      if (editDetailsInfo == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = (AppCompatTextView) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      AppCompatTextView emailTitle = (AppCompatTextView) rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.legacyAccountInfoGroup;
      Group legacyAccountInfoGroup = (Group) rootView.findViewById(id);
      if (legacyAccountInfoGroup == null) {
        break missingId;
      }

      // The layout ID is in snake case, while the field keeps the camel-case name loginLogoImage.
      id = R.id.login_logo_image;
      ImageView loginLogoImage = (ImageView) rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatButton logout = (AppCompatButton) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.manageAccount;
      AppCompatButton manageAccount = (AppCompatButton) rootView.findViewById(id);
      if (manageAccount == null) {
        break missingId;
      }

      id = R.id.manageAccountHorizontalDecoration;
      View manageAccountHorizontalDecoration = rootView.findViewById(id);
      if (manageAccountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.memberSince;
      AppCompatTextView memberSince = (AppCompatTextView) rootView.findViewById(id);
      if (memberSince == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // There is no lookup here. If the root is not a ScrollView, this cast throws
      // ClassCastException instead of breaking out.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.subscriptionGroup;
      Group subscriptionGroup = (Group) rootView.findViewById(id);
      if (subscriptionGroup == null) {
        break missingId;
      }

      id = R.id.subscriptionHorizontalDecoration;
      View subscriptionHorizontalDecoration = rootView.findViewById(id);
      if (subscriptionHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      AppCompatTextView subscriptionInfo = (AppCompatTextView) rootView.findViewById(id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = R.id.subscriptionSource;
      AppCompatTextView subscriptionSource = (AppCompatTextView) rootView.findViewById(id);
      if (subscriptionSource == null) {
        break missingId;
      }

      id = R.id.subscriptionStatus;
      AppCompatTextView subscriptionStatus = (AppCompatTextView) rootView.findViewById(id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.userId;
      AppCompatTextView userId = (AppCompatTextView) rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userIdTitle;
      AppCompatTextView userIdTitle = (AppCompatTextView) rootView.findViewById(id);
      if (userIdTitle == null) {
        break missingId;
      }

      // Reached only after all 21 lookups return non-null views, so every constructor argument is
      // present.
      return new AccountFrLayoutBinding((ScrollView) rootView, accountHorizontalDecoration,
          accountInfoGroup, accountTitle, accountViewContainer, editDetailsInfo, email, emailTitle,
          legacyAccountInfoGroup, loginLogoImage, logout, manageAccount,
          manageAccountHorizontalDecoration, memberSince, progressBar, scrollView, subscriptionGroup,
          subscriptionHorizontalDecoration, subscriptionInfo, subscriptionSource, subscriptionStatus,
          userId, userIdTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. Only the first missing view in lookup order is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
