/*
 * Binds the error view of the series screen to its message TextView. There is no inflate method:
 * bind receives the included view, finds message in it, and throws a NullPointerException naming
 * the ID if it is absent.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import uk.selrivik.app.R;

/**
 * Binds new_series_error (included in activity_new_series as error_layout): the message telling
 * that the series could not be loaded.
 */
public final class NewSeriesErrorBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView message;

  public NewSeriesErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSeriesErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NewSeriesErrorBinding((FrameLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
