/*
 * Holds typed references to the views of the edit_account_fr_layout layout, whose root must be a
 * ScrollView. Callers either use one of the inflate overloads, which both end in bind, or call
 * bind on a view they already have. bind looks up each required child once by id, in a fixed
 * order. It then either returns a binding with all seven children filled in or throws, so every
 * field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class EditAccountFrLayoutBinding {
  /**
   * The view handed to bind, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton confirmEditAccount;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView editAccountInfo;

  @NonNull
  public final TextView editAccountTitle;

  @NonNull
  public final ConstraintLayout editAccountViewContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ProgressBar progressBar;

  public EditAccountFrLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton confirmEditAccount, @NonNull Barrier contentBarrier,
      @NonNull TextView editAccountInfo, @NonNull TextView editAccountTitle,
      @NonNull ConstraintLayout editAccountViewContainer, @NonNull ImageView logoImage,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.confirmEditAccount = confirmEditAccount;
    this.contentBarrier = contentBarrier;
    this.editAccountInfo = editAccountInfo;
    this.editAccountTitle = editAccountTitle;
    this.editAccountViewContainer = editAccountViewContainer;
    this.logoImage = logoImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountFrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent still lets the inflater build the root's
    // layout params from its XML attributes, while attaching by hand below keeps the inflated
    // root, not the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.edit_account_fr_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountFrLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.confirmEditAccount;
      AppCompatButton confirmEditAccount = (AppCompatButton) rootView.findViewById(id);
      if (confirmEditAccount == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = (Barrier) rootView.findViewById(id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.editAccountInfo;
      TextView editAccountInfo = (TextView) rootView.findViewById(id);
      if (editAccountInfo == null) {
        break missingId;
      }

      id = R.id.editAccountTitle;
      TextView editAccountTitle = (TextView) rootView.findViewById(id);
      if (editAccountTitle == null) {
        break missingId;
      }

      id = R.id.editAccountViewContainer;
      ConstraintLayout editAccountViewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (editAccountViewContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new EditAccountFrLayoutBinding((ScrollView) rootView, confirmEditAccount,
          contentBarrier, editAccountInfo, editAccountTitle, editAccountViewContainer, logoImage,
          progressBar);
    }
    // getResourceName turns the failing id into a package:type/entry name, so a layout without
    // progressBar yields a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
