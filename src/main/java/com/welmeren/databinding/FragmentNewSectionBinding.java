/*
 * Wraps the views of layout fragment_new_section for typed access. inflate produces the tree and
 * passes its root to bind, which checks the recycler, then the progress indicator, then the empty
 * view, stopping at the first that is missing. The empty view is not kept as a View: it is wrapped
 * in an ErrorPanelBinding, so its contents must satisfy that binding as well.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import uk.selrivik.app.R;

/**
 * Binds fragment_new_section. The recycler, the progress indicator and the empty view are required.
 */
public final class FragmentNewSectionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainSectionRecycler;

  @NonNull
  public final CircularProgressIndicator sectionProgressIndicator;

  /**
   * Holds the view with id empty_view through ErrorPanelBinding, so that included layout is
   * expected to have the structure ErrorPanelBinding checks for.
   */
  @NonNull
  public final ErrorPanelBinding emptyView;

  public FragmentNewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainSectionRecycler,
      @NonNull CircularProgressIndicator sectionProgressIndicator,
      @NonNull ErrorPanelBinding emptyView) {
    this.rootView = rootView;
    this.mainSectionRecycler = mainSectionRecycler;
    this.sectionProgressIndicator = sectionProgressIndicator;
    this.emptyView = emptyView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root instead of parent; attaching is
    // done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // Lookups run recycler first and empty view last, so if several are missing the first in this
    // order is the one reported.
    missingId: {
      id = R.id.mainSectionRecycler;
      RecyclerView mainSectionRecycler = rootView.findViewById(id);
      if (mainSectionRecycler == null) {
        break missingId;
      }

      id = R.id.sectionProgressIndicator;
      CircularProgressIndicator sectionProgressIndicator = rootView.findViewById(id);
      if (sectionProgressIndicator == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The child bind runs only after the null check and may throw on its own for a view missing
      // inside the panel.
      ErrorPanelBinding binding_emptyView = ErrorPanelBinding.bind(emptyView);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentNewSectionBinding((ConstraintLayout) rootView, mainSectionRecycler,
          sectionProgressIndicator, binding_emptyView);
    }
    // id still holds the failing lookup here, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
