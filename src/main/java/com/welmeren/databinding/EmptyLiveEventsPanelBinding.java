/*
 * Wraps a LinearLayout-rooted panel with two required TextViews, a title and a subtitle, in typed
 * fields. Only bind is offered, so the caller supplies a view that already exists. bind finds both
 * children by id, subtitle first, and either returns the binding or throws naming the first one
 * not found.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uk.selrivik.app.R;

public final class EmptyLiveEventsPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyLiveEventsSubtitle;

  @NonNull
  public final TextView emptyLiveEventsTitle;

  public EmptyLiveEventsPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyLiveEventsSubtitle, @NonNull TextView emptyLiveEventsTitle) {
    this.rootView = rootView;
    this.emptyLiveEventsSubtitle = emptyLiveEventsSubtitle;
    this.emptyLiveEventsTitle = emptyLiveEventsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLiveEventsPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.emptyLiveEventsSubtitle;
      TextView emptyLiveEventsSubtitle = (TextView) rootView.findViewById(id);
      if (emptyLiveEventsSubtitle == null) {
        break missingId;
      }

      id = R.id.emptyLiveEventsTitle;
      TextView emptyLiveEventsTitle = (TextView) rootView.findViewById(id);
      if (emptyLiveEventsTitle == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view message.
      return new EmptyLiveEventsPanelBinding((LinearLayout) rootView, emptyLiveEventsSubtitle,
          emptyLiveEventsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
