/*
 * Collects the heading and sub-heading TextViews of a LinearLayout-rooted panel into one object,
 * so callers can set their text without repeated lookups. bind is the sole factory. It needs a
 * view already in hand and either returns a binding whose fields are all non-null or throws.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uk.selrivik.app.R;

public final class EmptyWatchlistPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyWatchlistHeading;

  @NonNull
  public final TextView emptyWatchlistSubHeading;

  public EmptyWatchlistPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyWatchlistHeading, @NonNull TextView emptyWatchlistSubHeading) {
    this.rootView = rootView;
    this.emptyWatchlistHeading = emptyWatchlistHeading;
    this.emptyWatchlistSubHeading = emptyWatchlistSubHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWatchlistPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.emptyWatchlistHeading;
      // findViewById also matches the root itself, so this id placed on the LinearLayout would
      // pass the lookup and then fail the TextView cast above.
      TextView emptyWatchlistHeading = (TextView) rootView.findViewById(id);
      if (emptyWatchlistHeading == null) {
        break missingId;
      }

      id = R.id.emptyWatchlistSubHeading;
      TextView emptyWatchlistSubHeading = (TextView) rootView.findViewById(id);
      if (emptyWatchlistSubHeading == null) {
        break missingId;
      }

      return new EmptyWatchlistPanelBinding((LinearLayout) rootView, emptyWatchlistHeading,
          emptyWatchlistSubHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
