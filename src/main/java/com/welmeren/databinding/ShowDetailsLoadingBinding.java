/*
 * Holds the loading panel's spinner and builds that holder from an inflated view tree whose root
 * must be a FrameLayout, since bind casts it.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;

import uk.selrivik.app.R;

/**
 * Binds show_details_loading (included in show_details as loading_state): the spinner shown while
 * the show loads.
 */
public final class ShowDetailsLoadingBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  public ShowDetailsLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailsLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If the spinner is not under rootView, control leaves this block and the id's resource name
    // goes into the thrown exception's message rather than a binding with a null field being
    // returned.
    missingId: {
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new ShowDetailsLoadingBinding((FrameLayout) rootView, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
