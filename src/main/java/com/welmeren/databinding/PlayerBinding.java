/*
 * Implements ViewBinding so generic code can get the root through getRoot. The constructor and the
 * root field are private, so instances come only from inflate, which inflates without a parent, or
 * from bind.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uk.selrivik.app.R;

/**
 * The player screen's layout: one container that holds the player fragment.
 */
public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentsContainer;

  private PlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentsContainer) {
    this.rootView = rootView;
    this.fragmentsContainer = fragmentsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until a container
    // adds it; bind then checks for fragments_container.
    return bind(inflater.inflate(R.layout.player, null, false));
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    FrameLayout fragmentsContainer = rootView.findViewById(R.id.fragments_container);
    if (fragmentsContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragments_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PlayerBinding((FrameLayout) rootView, fragmentsContainer);
  }
}
