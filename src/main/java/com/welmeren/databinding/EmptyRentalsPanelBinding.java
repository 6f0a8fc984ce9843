/*
 * Gives typed access to a panel rooted at a LinearLayout that holds a heading and a sub-heading
 * TextView. There is no inflate method, so the view must be inflated elsewhere and handed to bind.
 * bind checks the heading first, then the sub-heading.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uk.selrivik.app.R;

public final class EmptyRentalsPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyRentalsHeading;

  @NonNull
  public final TextView emptyRentalsSubHeading;

  public EmptyRentalsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRentalsHeading, @NonNull TextView emptyRentalsSubHeading) {
    this.rootView = rootView;
    this.emptyRentalsHeading = emptyRentalsHeading;
    this.emptyRentalsSubHeading = emptyRentalsSubHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRentalsPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.emptyRentalsHeading;
      TextView emptyRentalsHeading = (TextView) rootView.findViewById(id);
      if (emptyRentalsHeading == null) {
        break missingId;
      }

      id = R.id.emptyRentalsSubHeading;
      TextView emptyRentalsSubHeading = (TextView) rootView.findViewById(id);
      if (emptyRentalsSubHeading == null) {
        break missingId;
      }

      return new EmptyRentalsPanelBinding((LinearLayout) rootView, emptyRentalsHeading,
          emptyRentalsSubHeading);
    }
    // Only the first absent id is reported: if both TextViews are missing, id still holds the
    // heading's id, since the sub-heading lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
