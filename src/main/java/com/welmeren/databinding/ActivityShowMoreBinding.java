/*
 * Wraps the show-more layout, whose root is a FrameLayout; no child views are looked up by id.
 * inflate builds R.layout.activity_show_more and passes the root to bind, which rejects null and
 * then uses that same root for both fields.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.selrivik.app.R;

public final class ActivityShowMoreBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root for both fields.
   */
  @NonNull
  public final FrameLayout rootLayout;

  public ActivityShowMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMoreBinding bind(@NonNull View rootView) {
    // This check matters because casting null succeeds in Java; without it, a null root would
    // produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootLayout = (FrameLayout) rootView;

    return new ActivityShowMoreBinding((FrameLayout) rootView, rootLayout);
  }
}
