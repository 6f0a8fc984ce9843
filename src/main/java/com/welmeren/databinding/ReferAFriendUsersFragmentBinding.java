/*
 * Connects four required views of the refer_a_friend_users_fragment layout, three text labels and
 * a RecyclerView, to final fields under a ConstraintLayout root. inflate builds the layout, adds
 * it to parent only if asked, and hands the root to bind. bind finds each view by id beneath that
 * root and returns the binding, or throws a NullPointerException naming the first missing id.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uk.selrivik.app.R;

public final class ReferAFriendUsersFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView referListHeaderReferral;

  @NonNull
  public final TextView referListHeaderStatus;

  @NonNull
  public final TextView referListTitle;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView referredUsersRecycler;

  public ReferAFriendUsersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView referListHeaderReferral, @NonNull TextView referListHeaderStatus,
      @NonNull TextView referListTitle, @NonNull RecyclerView referredUsersRecycler) {
    this.rootView = rootView;
    this.referListHeaderReferral = referListHeaderReferral;
    this.referListHeaderStatus = referListHeaderStatus;
    this.referListTitle = referListTitle;
    this.referredUsersRecycler = referredUsersRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAFriendUsersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout's root for bind while parent still
    // supplies layout params. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.refer_a_friend_users_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAFriendUsersFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked in this order: referListHeaderReferral, referListHeaderStatus, referListTitle,
      // referredUsersRecycler. The first absent one is the one reported.
      id = R.id.referListHeaderReferral;
      TextView referListHeaderReferral = rootView.findViewById(id);
      if (referListHeaderReferral == null) {
        break missingId;
      }

      id = R.id.referListHeaderStatus;
      TextView referListHeaderStatus = rootView.findViewById(id);
      if (referListHeaderStatus == null) {
        break missingId;
      }

      id = R.id.referListTitle;
      TextView referListTitle = rootView.findViewById(id);
      if (referListTitle == null) {
        break missingId;
      }

      id = R.id.referredUsersRecycler;
      RecyclerView referredUsersRecycler = rootView.findViewById(id);
      if (referredUsersRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ReferAFriendUsersFragmentBinding((ConstraintLayout) rootView,
          referListHeaderReferral, referListHeaderStatus, referListTitle, referredUsersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
