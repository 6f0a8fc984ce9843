/*
 * Wraps the inflated activity_new_show_more root and its mainContainer frame so callers reach both
 * without repeated lookups. inflate builds the view tree and hands it to bind. bind looks up
 * mainContainer and throws a NullPointerException naming the ID when that view is absent;
 * otherwise it stores both frames.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.selrivik.app.R;

/**
 * Binds activity_new_show_more: the container that holds the show-more section fragment.
 */
public final class ActivityNewShowMoreBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  public ActivityNewShowMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent, which bind needs. The parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_new_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewShowMoreBinding bind(@NonNull View rootView) {
    int id = R.id.mainContainer;
    FrameLayout mainContainer = rootView.findViewById(id);
    if (mainContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityNewShowMoreBinding((FrameLayout) rootView, mainContainer);
  }
}
