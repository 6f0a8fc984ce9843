/*
 * Gives typed access to the birthdays home screen layout, rooted at a FrameLayout. inflate builds
 * R.layout.birthdays_home_fragment and hands the root to bind. bind finds each child by id in a
 * fixed order and passes the views to the constructor. The first id not found ends the lookups
 * with a NullPointerException naming it. All nine child views are required, so a successful bind
 * never leaves a field null.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmeren.presentation.components.TopAlignedImageView;

import uk.selrivik.app.R;

public final class BirthdaysHomeFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as TopAlignedImageView, so the view with R.id.backgroundImage must be that class or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final TopAlignedImageView backgroundImage;

  @NonNull
  public final AppCompatTextView birthdayBullets;

  @NonNull
  public final AppCompatButton continueToSubmit;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView description2;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatButton rulesButton;

  /**
   * Stores the views as given; only bind checks that each exists.
   */
  public BirthdaysHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TopAlignedImageView backgroundImage,
      @NonNull AppCompatTextView birthdayBullets,
      @NonNull AppCompatButton continueToSubmit, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView description2,
      @NonNull ConstraintLayout descriptionContainer, @NonNull AppCompatTextView header,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatButton rulesButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.birthdayBullets = birthdayBullets;
    this.continueToSubmit = continueToSubmit;
    this.description = description;
    this.description2 = description2;
    this.descriptionContainer = descriptionContainer;
    this.header = header;
    this.headerImage = headerImage;
    this.rulesButton = rulesButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaysHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaysHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the layout root, not the parent, comes back; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.birthdays_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaysHomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing required view breaks out to the error below.
    int id;
    // Every lookup sets id before searching, so a break leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.backgroundImage;
      TopAlignedImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The resource id uses a different spelling from the field name; code that looks this view
      // up itself must use R.id.birthday_bullets.
      id = R.id.birthday_bullets;
      AppCompatTextView birthdayBullets = rootView.findViewById(id);
      if (birthdayBullets == null) {
        break missingId;
      }

      id = R.id.continueToSubmit;
      AppCompatButton continueToSubmit = rootView.findViewById(id);
      if (continueToSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      AppCompatTextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = rootView.findViewById(id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.rulesButton;
      AppCompatButton rulesButton = rootView.findViewById(id);
      if (rulesButton == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of any other type throws ClassCastException here,
      // after every lookup has passed.
      return new BirthdaysHomeFragmentBinding((FrameLayout) rootView, backgroundImage,
          birthdayBullets, continueToSubmit, description, description2, descriptionContainer, header,
          headerImage, rulesButton);
    }
    // Example: if rulesButton is absent, the eight lookups before it succeed, id holds
    // R.id.rulesButton, and the exception message ends with that resource's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
