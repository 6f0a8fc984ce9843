/*
 * Gives typed access to layout fragment_watchlist, following the same shape as the rentals
 * binding: an error panel, a recycler and an empty-state panel, the two panels wrapped in their
 * own bindings. bind requires all three in that order and throws naming the first that is missing;
 * otherwise it returns a binding that only holds the references.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import uk.selrivik.app.R;

public final class FragmentWatchlistBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ErrorPanelBinding errorPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included view with id watchlistEmptyLayout instead of holding it as a View.
   */
  @NonNull
  public final EmptyWatchlistPanelBinding watchlistEmptyLayout;

  public FragmentWatchlistBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorPanelBinding errorPanel, @NonNull RecyclerView recyclerView,
      @NonNull EmptyWatchlistPanelBinding watchlistEmptyLayout) {
    this.rootView = rootView;
    this.errorPanel = errorPanel;
    this.recyclerView = recyclerView;
    this.watchlistEmptyLayout = watchlistEmptyLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; attaching is done
    // below through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchlistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.errorPanel;
      View errorPanel = rootView.findViewById(id);
      if (errorPanel == null) {
        break missingId;
      }
      ErrorPanelBinding binding_errorPanel = ErrorPanelBinding.bind(errorPanel);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.watchlistEmptyLayout;
      View watchlistEmptyLayout = rootView.findViewById(id);
      if (watchlistEmptyLayout == null) {
        break missingId;
      }
      // Runs only after the null check; the child bind can still throw for a view missing inside
      // the panel.
      EmptyWatchlistPanelBinding binding_watchlistEmptyLayout = EmptyWatchlistPanelBinding.bind(watchlistEmptyLayout);

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentWatchlistBinding((FrameLayout) rootView, binding_errorPanel, recyclerView,
          binding_watchlistEmptyLayout);
    }
    // The numeric id is turned into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
