/*
 * Holds the failure panel's container and button and builds that holder from an already inflated
 * view tree. bind looks up each child by id in turn, and at the first one it cannot find it throws
 * a NullPointerException naming that id's resource name, so no binding is returned half-filled.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import uk.selrivik.app.R;

/**
 * Binds show_details_error (included in show_details as error_state): the box telling that the show
 * could not be loaded, with its button.
 */
public final class ShowDetailsErrorBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorBox;

  @NonNull
  public final Button errorBoxButton;

  public ShowDetailsErrorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorBox,
      @NonNull Button errorBoxButton) {
    this.rootView = rootView;
    this.errorBox = errorBox;
    this.errorBoxButton = errorBoxButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailsErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it looked
    // for, so the error path reports that one; the root is cast to FrameLayout, so a root of
    // another type throws instead.
    missingId: {
      id = R.id.error_box;
      LinearLayout errorBox = (LinearLayout) rootView.findViewById(id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.error_box_button;
      Button errorBoxButton = (Button) rootView.findViewById(id);
      if (errorBoxButton == null) {
        break missingId;
      }

      return new ShowDetailsErrorBinding((FrameLayout) rootView, errorBox, errorBoxButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
