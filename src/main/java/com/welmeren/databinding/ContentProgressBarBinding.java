/*
 * Wraps a layout whose root view is itself the ProgressBar, so rootView and progressBar reference
 * one object.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.ProgressBar;

public final class ContentProgressBarBinding {
  public final ProgressBar rootView;

  public final ProgressBar progressBar;

  public ContentProgressBarBinding(ProgressBar rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  public static ContentProgressBarBinding bind(View rootView) {
    // Checked explicitly, since the cast alone would let null through. A non-ProgressBar root
    // throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;

    return new ContentProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
