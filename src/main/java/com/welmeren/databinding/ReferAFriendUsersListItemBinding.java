/*
 * Connects the three text views of one refer_a_friend_users_list_item row to final fields under a
 * ConstraintLayout root. inflate creates a row and passes its root to bind. bind looks up
 * loadingPlaceholder, referListItemName and referListItemStatus in that order and throws a
 * NullPointerException naming the first one it cannot find. Each call yields a new binding tied to
 * one row's views.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ReferAFriendUsersListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingPlaceholder;

  @NonNull
  public final TextView referListItemName;

  @NonNull
  public final TextView referListItemStatus;

  public ReferAFriendUsersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingPlaceholder, @NonNull TextView referListItemName,
      @NonNull TextView referListItemStatus) {
    this.rootView = rootView;
    this.loadingPlaceholder = loadingPlaceholder;
    this.referListItemName = referListItemName;
    this.referListItemStatus = referListItemStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAFriendUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout params and the row stays detached
    // until a caller adds it. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.refer_a_friend_users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAFriendUsersListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.loadingPlaceholder;
      TextView loadingPlaceholder = rootView.findViewById(id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.referListItemName;
      TextView referListItemName = rootView.findViewById(id);
      if (referListItemName == null) {
        break missingId;
      }

      id = R.id.referListItemStatus;
      TextView referListItemStatus = rootView.findViewById(id);
      if (referListItemStatus == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root itself must still be a
      // ConstraintLayout for the cast to succeed.
      return new ReferAFriendUsersListItemBinding((ConstraintLayout) rootView, loadingPlaceholder,
          referListItemName, referListItemStatus);
    }
    // id still holds the lookup that broke out of the block. For example, it is
    // R.id.referListItemName when only the name view is absent, since loadingPlaceholder was found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
