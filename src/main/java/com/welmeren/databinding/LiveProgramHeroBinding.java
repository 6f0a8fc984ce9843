/*
 * Collects the six views of the live programme hero into final fields. There is no inflate method:
 * bind takes a root already in a tree, such as the hero_section view that
 * LiveProgramDetailsBinding.bind passes in. bind looks the IDs up in order, stops at the first
 * absent one and throws a NullPointerException naming it. On success it casts the root to
 * ConstraintLayout.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

/**
 * Binds the hero of live_program_details (included as hero_section): the cover and poster images
 * and the watch and sign-in buttons.
 */
public final class LiveProgramHeroBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * loginAltButton, loginButton and premiumLoginButton are three separate required views; removing
   * any of them from the layout makes bind fail.
   */
  @NonNull
  public final Button loginAltButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final Button premiumLoginButton;

  @NonNull
  public final Button watchButton;

  public LiveProgramHeroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull Button loginAltButton, @NonNull Button loginButton, @NonNull ImageView posterImage,
      @NonNull Button premiumLoginButton, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.loginAltButton = loginAltButton;
    this.loginButton = loginButton;
    this.posterImage = posterImage;
    this.premiumLoginButton = premiumLoginButton;
    this.watchButton = watchButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveProgramHeroBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cover_image;
      // If an ID occurs more than once under the root, findViewById returns the first match it
      // finds.
      ImageView coverImage = (ImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.login_alt_button;
      Button loginAltButton = (Button) rootView.findViewById(id);
      if (loginAltButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = (ImageView) rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.premium_login_button;
      Button premiumLoginButton = (Button) rootView.findViewById(id);
      if (premiumLoginButton == null) {
        break missingId;
      }

      id = R.id.watch_button;
      Button watchButton = (Button) rootView.findViewById(id);
      if (watchButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LiveProgramHeroBinding((ConstraintLayout) rootView, coverImage, loginAltButton,
          loginButton, posterImage, premiumLoginButton, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
