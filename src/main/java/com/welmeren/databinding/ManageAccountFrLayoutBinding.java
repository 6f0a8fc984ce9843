/*
 * Wraps the views of the manage_account_fr_layout resource in one object, so callers reach them as
 * typed fields instead of repeated id lookups. The inflate overloads build the view tree from that
 * resource and pass its root to bind. bind finds each of the seven child views by id and
 * constructs the binding only when every one is present. All fields are final, so a binding keeps
 * referring to the views it was built with; getRoot returns the top-level view to put on screen.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ManageAccountFrLayoutBinding {
  /**
   * Top of the inflated tree; bind casts the given root to ConstraintLayout, so a root of any
   * other type throws ClassCastException even when every child id is present.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton changePassword;

  @NonNull
  public final AppCompatButton delete;

  @NonNull
  public final AppCompatTextView deleteWarning;

  @NonNull
  public final AppCompatButton editAccountDetails;

  @NonNull
  public final View editAccountHorizontalDecoration;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one was really
   * found under the root.
   */
  public ManageAccountFrLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton changePassword, @NonNull AppCompatButton delete,
      @NonNull AppCompatTextView deleteWarning, @NonNull AppCompatButton editAccountDetails,
      @NonNull View editAccountHorizontalDecoration, @NonNull ImageView logoImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.delete = delete;
    this.deleteWarning = deleteWarning;
    this.editAccountDetails = editAccountDetails;
    this.editAccountHorizontalDecoration = editAccountHorizontalDecoration;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters are applied to the root, but false stops the
    // inflater from attaching it; attachment happens just below, once, and only when asked.
    View root = inflater.inflate(R.layout.manage_account_fr_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If any required view is absent from the fresh tree this throws, so inflate never returns a
    // partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ManageAccountFrLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.changePassword;
      AppCompatButton changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatButton delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteWarning;
      AppCompatTextView deleteWarning = rootView.findViewById(id);
      if (deleteWarning == null) {
        break missingId;
      }

      id = R.id.editAccountDetails;
      AppCompatButton editAccountDetails = rootView.findViewById(id);
      if (editAccountDetails == null) {
        break missingId;
      }

      id = R.id.editAccountHorizontalDecoration;
      View editAccountHorizontalDecoration = rootView.findViewById(id);
      if (editAccountHorizontalDecoration == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast happens here, after the
      // children are checked.
      return new ManageAccountFrLayoutBinding((ConstraintLayout) rootView, changePassword, delete,
          deleteWarning, editAccountDetails, editAccountHorizontalDecoration, logoImage,
          progressBar);
    }
    // id still holds the identifier of the lookup that failed, so the message names it; for
    // example, a missing deleteWarning gives a resource name ending in id/deleteWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
