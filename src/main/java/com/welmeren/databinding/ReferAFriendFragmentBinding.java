/*
 * Connects the views of the refer_a_friend_fragment layout to typed final fields, so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the layout and
 * can add it to a parent, or passes an existing root to bind. Both paths end in bind. bind looks
 * up each required id beneath the root. It returns a filled binding, or it throws and names the
 * first id it could not find. Once built, the instance only holds references and does no further
 * lookups.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ReferAFriendFragmentBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * hrBottom and hrTop are held as plain View, so any widget type under those ids passes bind.
   */
  @NonNull
  public final View hrBottom;

  @NonNull
  public final View hrTop;

  @NonNull
  public final TextView referCopyCode;

  @NonNull
  public final Button referShareButton;

  @NonNull
  public final TextView referSignupCountTitle;

  @NonNull
  public final TextView referSignupCountValue;

  @NonNull
  public final TextView referSubtitle;

  @NonNull
  public final TextView referTitle;

  @NonNull
  public final TextView referUserCode;

  @NonNull
  public final TextView referYourCodeTitle;

  /**
   * Stores the given views as they are and checks nothing; only bind confirms that every argument
   * was found in the layout.
   */
  public ReferAFriendFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View hrBottom,
      @NonNull View hrTop, @NonNull TextView referCopyCode, @NonNull Button referShareButton,
      @NonNull TextView referSignupCountTitle, @NonNull TextView referSignupCountValue,
      @NonNull TextView referSubtitle, @NonNull TextView referTitle,
      @NonNull TextView referUserCode, @NonNull TextView referYourCodeTitle) {
    this.rootView = rootView;
    this.hrBottom = hrBottom;
    this.hrTop = hrTop;
    this.referCopyCode = referCopyCode;
    this.referShareButton = referShareButton;
    this.referSignupCountTitle = referSignupCountTitle;
    this.referSignupCountValue = referSignupCountValue;
    this.referSubtitle = referSubtitle;
    this.referTitle = referTitle;
    this.referUserCode = referUserCode;
    this.referYourCodeTitle = referYourCodeTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater still takes layout params from
    // the parent, but it returns the layout's own root rather than the parent, and bind needs that
    // root as its search start.
    View root = inflater.inflate(R.layout.refer_a_friend_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // @Nullable holds only for false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAFriendFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, with hrTop and referTitle both missing, the message names hrTop.
      id = R.id.hrBottom;
      View hrBottom = rootView.findViewById(id);
      if (hrBottom == null) {
        break missingId;
      }

      id = R.id.hrTop;
      View hrTop = rootView.findViewById(id);
      if (hrTop == null) {
        break missingId;
      }

      id = R.id.referCopyCode;
      TextView referCopyCode = rootView.findViewById(id);
      if (referCopyCode == null) {
        break missingId;
      }

      id = R.id.referShareButton;
      Button referShareButton = rootView.findViewById(id);
      if (referShareButton == null) {
        break missingId;
      }

      id = R.id.referSignupCountTitle;
      TextView referSignupCountTitle = rootView.findViewById(id);
      if (referSignupCountTitle == null) {
        break missingId;
      }

      id = R.id.referSignupCountValue;
      TextView referSignupCountValue = rootView.findViewById(id);
      if (referSignupCountValue == null) {
        break missingId;
      }

      id = R.id.referSubtitle;
      TextView referSubtitle = rootView.findViewById(id);
      if (referSubtitle == null) {
        break missingId;
      }

      id = R.id.referTitle;
      TextView referTitle = rootView.findViewById(id);
      if (referTitle == null) {
        break missingId;
      }

      id = R.id.referUserCode;
      TextView referUserCode = rootView.findViewById(id);
      if (referUserCode == null) {
        break missingId;
      }

      id = R.id.referYourCodeTitle;
      TextView referYourCodeTitle = rootView.findViewById(id);
      if (referYourCodeTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ReferAFriendFragmentBinding((ConstraintLayout) rootView, hrBottom, hrTop,
          referCopyCode, referShareButton, referSignupCountTitle, referSignupCountValue,
          referSubtitle, referTitle, referUserCode, referYourCodeTitle);
    }
    // Reached only after a break, so id holds the failing lookup. getResourceName turns it into a
    // package:id/entry string, for example one ending in id/hrTop, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
