/*
 * Binds the loading view of the series screen to its ProgressBar. There is no inflate method: bind
 * works on the included view, finds progress, and throws a NullPointerException naming the ID when
 * it is absent.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;

import uk.selrivik.app.R;

/**
 * Binds new_series_loading (included in activity_new_series as loading_layout): the spinner shown
 * while the series loads.
 */
public final class NewSeriesLoadingBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  public NewSeriesLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSeriesLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the included root is another type; the
      // progress lookup has already passed by then.
      return new NewSeriesLoadingBinding((FrameLayout) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
