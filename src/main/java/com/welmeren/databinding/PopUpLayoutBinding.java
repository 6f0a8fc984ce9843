/*
 * Binds the pop-up layout's views to typed fields: its title, description, action button, close
 * icon, sign-in and already-subscribed texts, background image, progress bar and a constraint
 * Group. inflate builds the layout under an optional parent and then calls bind. bind requires all
 * nine views and a ConstraintLayout root before constructing the binding.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import uk.selrivik.app.R;

public final class PopUpLayoutBinding {
  public final ConstraintLayout rootView;

  public final TextView popUpAlreadySubscribed;

  public final ImageView popUpBackground;

  public final Button popUpButton;

  public final ImageView popUpClose;

  public final TextView popUpDescription;

  /**
   * A ConstraintLayout Group helper rather than a visible view; changing its visibility applies to
   * the views it references.
   */
  public final Group popUpGroup;

  public final TextView popUpSignIn;

  public final TextView popUpTitle;

  /**
   * Bound from the ID progress_bar, which is searched anywhere under the root.
   */
  public final ProgressBar progressBar;

  /**
   * Assigns the nine views as given; bind is what ensures none of them is null.
   */
  public PopUpLayoutBinding(ConstraintLayout rootView,
      TextView popUpAlreadySubscribed, ImageView popUpBackground,
      Button popUpButton, ImageView popUpClose,
      TextView popUpDescription, Group popUpGroup,
      TextView popUpSignIn, TextView popUpTitle,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.popUpAlreadySubscribed = popUpAlreadySubscribed;
    this.popUpBackground = popUpBackground;
    this.popUpButton = popUpButton;
    this.popUpClose = popUpClose;
    this.popUpDescription = popUpDescription;
    this.popUpGroup = popUpGroup;
    this.popUpSignIn = popUpSignIn;
    this.popUpTitle = popUpTitle;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopUpLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate passes false so the inflated root, not the parent, is returned and bound. The root
    // is attached by hand next, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all nine views in a fixed order and assigns id before each one, so the first null
   * result breaks to the error path with that ID.
   */
  public static PopUpLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pop_up_already_subscribed;
      TextView popUpAlreadySubscribed = rootView.findViewById(id);
      if (popUpAlreadySubscribed == null) {
        break missingId;
      }

      id = R.id.pop_up_background;
      ImageView popUpBackground = rootView.findViewById(id);
      if (popUpBackground == null) {
        break missingId;
      }

      id = R.id.pop_up_button;
      Button popUpButton = rootView.findViewById(id);
      if (popUpButton == null) {
        break missingId;
      }

      id = R.id.pop_up_close;
      ImageView popUpClose = rootView.findViewById(id);
      if (popUpClose == null) {
        break missingId;
      }

      id = R.id.pop_up_description;
      TextView popUpDescription = rootView.findViewById(id);
      if (popUpDescription == null) {
        break missingId;
      }

      id = R.id.pop_up_group;
      Group popUpGroup = rootView.findViewById(id);
      if (popUpGroup == null) {
        break missingId;
      }

      id = R.id.pop_up_sign_in;
      TextView popUpSignIn = rootView.findViewById(id);
      if (popUpSignIn == null) {
        break missingId;
      }

      id = R.id.pop_up_title;
      TextView popUpTitle = rootView.findViewById(id);
      if (popUpTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is some other view type.
      return new PopUpLayoutBinding((ConstraintLayout) rootView, popUpAlreadySubscribed,
          popUpBackground, popUpButton, popUpClose, popUpDescription, popUpGroup, popUpSignIn,
          popUpTitle, progressBar);
    }
    // For example, if only pop_up_group is absent, id was last set to R.id.pop_up_group, so the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
