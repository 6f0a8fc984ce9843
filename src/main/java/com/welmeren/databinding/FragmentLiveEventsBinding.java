/*
 * Gives typed access to the views of layout fragment_live_events. inflate builds the tree and
 * hands its root to bind, which requires all four children: the empty-state and error panels, each
 * an included layout wrapped in its own binding, plus a progress bar and a recycler. bind either
 * returns an instance holding them or throws naming the first id it could not find.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import uk.selrivik.app.R;

public final class FragmentLiveEventsBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Wraps the included view with id emptyLayoutLiveEvents rather than holding it as a View.
   */
  @NonNull
  public final EmptyLiveEventsPanelBinding emptyLayout;

  @NonNull
  public final ErrorPanelBinding errorPanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentLiveEventsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLiveEventsPanelBinding emptyLayout, @NonNull ErrorPanelBinding errorPanel,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorPanel = errorPanel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not parent; attaching, when asked,
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveEventsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Checks run in order, so when several views are missing the exception names only the first.
    missingId: {
      id = R.id.emptyLayoutLiveEvents;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The child bind runs only after the null check, so it always gets a real view, though it
      // may throw for views missing inside the panel.
      EmptyLiveEventsPanelBinding binding_emptyLayout = EmptyLiveEventsPanelBinding.bind(emptyLayout);

      id = R.id.errorPanel;
      View errorPanel = rootView.findViewById(id);
      if (errorPanel == null) {
        break missingId;
      }
      ErrorPanelBinding binding_errorPanel = ErrorPanelBinding.bind(errorPanel);

      id = R.id.progressBarLiveEvents;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewLiveEvents;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new FragmentLiveEventsBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_errorPanel, progressBar, recyclerView);
    }
    // id still holds the failing lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
