/*
 * Gives typed access to layout fragment_search_results, whose only required child is the results
 * recycler. inflate builds the tree and passes its root to bind, which returns a binding or throws
 * naming the recycler's id if it is missing.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uk.selrivik.app.R;

public final class FragmentSearchResultsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView searchResultsRecycler;

  public FragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView searchResultsRecycler) {
    this.rootView = rootView;
    this.searchResultsRecycler = searchResultsRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.searchResultsRecycler;
      RecyclerView searchResultsRecycler = rootView.findViewById(id);
      if (searchResultsRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentSearchResultsBinding((ConstraintLayout) rootView, searchResultsRecycler);
    }
    // id can only hold searchResultsRecycler here, as it is the sole required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
