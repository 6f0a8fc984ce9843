/*
 * Wraps a layout whose root is itself an AppCompatTextView, so the binding has no child views to
 * look up.
 */
package com.welmeren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class NewSectionRowItemTitleBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public NewSectionRowItemTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSectionRowItemTitleBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named rootView; the cast below throws
    // ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewSectionRowItemTitleBinding((AppCompatTextView) rootView);
  }
}
