/*
 * Gives typed access to the views of the search screen layout. inflate builds
 * R.layout.activity_search and passes its root to bind. bind finds each child by id, wraps the
 * included progress-bar layout in a ContentProgressBarBinding, and hands all of them to the
 * constructor. Every child view here is required, so bind throws a NullPointerException naming the
 * first id it cannot find. The numbered fields (1 to 3) are separate members with no list or array
 * over them, so callers address each one by name.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ActivitySearchBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind takes it from its argument by cast, not
   * by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView clearHistoryTv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView labelPreviousSearchesTv;

  /**
   * Typed as plain View, so callers get only base View methods on the dividers.
   */
  @NonNull
  public final View lineDivider1;

  @NonNull
  public final View lineDivider2;

  @NonNull
  public final View lineDivider3;

  @NonNull
  public final ImageView preferenceArrow1;

  @NonNull
  public final ImageView preferenceArrow2;

  @NonNull
  public final ImageView preferenceArrow3;

  /**
   * Nested binding for the included progress-bar layout; here it is required, so after a
   * successful bind it is never null.
   */
  @NonNull
  public final ContentProgressBarBinding progressBarInclude;

  @NonNull
  public final TextView searchNoResultsTv;

  @NonNull
  public final ConstraintLayout searchSuggestion1;

  @NonNull
  public final TextView searchSuggestion1Tv;

  @NonNull
  public final ConstraintLayout searchSuggestion2;

  @NonNull
  public final TextView searchSuggestion2Tv;

  @NonNull
  public final ConstraintLayout searchSuggestion3;

  @NonNull
  public final TextView searchSuggestion3Tv;

  @NonNull
  public final LinearLayout searchSuggestionContainer;

  /**
   * Assigns each argument to its field without checks; only bind verifies that the views exist.
   */
  public ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull TextView clearHistoryTv,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView labelPreviousSearchesTv,
      @NonNull View lineDivider1, @NonNull View lineDivider2, @NonNull View lineDivider3,
      @NonNull ImageView preferenceArrow1, @NonNull ImageView preferenceArrow2,
      @NonNull ImageView preferenceArrow3,
      @NonNull ContentProgressBarBinding progressBarInclude, @NonNull TextView searchNoResultsTv,
      @NonNull ConstraintLayout searchSuggestion1, @NonNull TextView searchSuggestion1Tv,
      @NonNull ConstraintLayout searchSuggestion2, @NonNull TextView searchSuggestion2Tv,
      @NonNull ConstraintLayout searchSuggestion3, @NonNull TextView searchSuggestion3Tv,
      @NonNull LinearLayout searchSuggestionContainer) {
    this.rootView = rootView;
    this.clearHistoryTv = clearHistoryTv;
    this.fragmentContainer = fragmentContainer;
    this.labelPreviousSearchesTv = labelPreviousSearchesTv;
    this.lineDivider1 = lineDivider1;
    this.lineDivider2 = lineDivider2;
    this.lineDivider3 = lineDivider3;
    this.preferenceArrow1 = preferenceArrow1;
    this.preferenceArrow2 = preferenceArrow2;
    this.preferenceArrow3 = preferenceArrow3;
    this.progressBarInclude = progressBarInclude;
    this.searchNoResultsTv = searchNoResultsTv;
    this.searchSuggestion1 = searchSuggestion1;
    this.searchSuggestion1Tv = searchSuggestion1Tv;
    this.searchSuggestion2 = searchSuggestion2;
    this.searchSuggestion2Tv = searchSuggestion2Tv;
    this.searchSuggestion3 = searchSuggestion3;
    this.searchSuggestion3Tv = searchSuggestion3Tv;
    this.searchSuggestionContainer = searchSuggestionContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied against a container
   * and nothing is attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. Attaching
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing required view breaks out to the error below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.clearHistoryTv;
      TextView clearHistoryTv = rootView.findViewById(id);
      if (clearHistoryTv == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.labelPreviousSearchesTv;
      TextView labelPreviousSearchesTv = rootView.findViewById(id);
      if (labelPreviousSearchesTv == null) {
        break missingId;
      }

      id = R.id.lineDivider1;
      View lineDivider1 = rootView.findViewById(id);
      if (lineDivider1 == null) {
        break missingId;
      }

      id = R.id.lineDivider2;
      View lineDivider2 = rootView.findViewById(id);
      if (lineDivider2 == null) {
        break missingId;
      }

      id = R.id.lineDivider3;
      View lineDivider3 = rootView.findViewById(id);
      if (lineDivider3 == null) {
        break missingId;
      }

      id = R.id.preferenceArrow1;
      ImageView preferenceArrow1 = rootView.findViewById(id);
      if (preferenceArrow1 == null) {
        break missingId;
      }

      id = R.id.preferenceArrow2;
      ImageView preferenceArrow2 = rootView.findViewById(id);
      if (preferenceArrow2 == null) {
        break missingId;
      }

      id = R.id.preferenceArrow3;
      ImageView preferenceArrow3 = rootView.findViewById(id);
      if (preferenceArrow3 == null) {
        break missingId;
      }

      // The include's outer view is found by the include's id; the break below keeps the nested
      // bind from ever receiving null.
      View progressBarInclude;
      id = R.id.progress_bar_include;
      progressBarInclude = rootView.findViewById(id);
      if (progressBarInclude == null) {
        break missingId;
      }
      // Turns the include's root into its own binding; this class keeps only the nested binding,
      // not the raw view.
      ContentProgressBarBinding binding_progressBarInclude = ContentProgressBarBinding.bind(progressBarInclude);

      id = R.id.search_no_results_tv;
      TextView searchNoResultsTv = rootView.findViewById(id);
      if (searchNoResultsTv == null) {
        break missingId;
      }

      id = R.id.searchSuggestion1;
      ConstraintLayout searchSuggestion1 = rootView.findViewById(id);
      if (searchSuggestion1 == null) {
        break missingId;
      }

      id = R.id.searchSuggestion1Tv;
      TextView searchSuggestion1Tv = rootView.findViewById(id);
      if (searchSuggestion1Tv == null) {
        break missingId;
      }

      id = R.id.searchSuggestion2;
      ConstraintLayout searchSuggestion2 = rootView.findViewById(id);
      if (searchSuggestion2 == null) {
        break missingId;
      }

      id = R.id.searchSuggestion2Tv;
      TextView searchSuggestion2Tv = rootView.findViewById(id);
      if (searchSuggestion2Tv == null) {
        break missingId;
      }

      id = R.id.searchSuggestion3;
      ConstraintLayout searchSuggestion3 = rootView.findViewById(id);
      if (searchSuggestion3 == null) {
        break missingId;
      }

      id = R.id.searchSuggestion3Tv;
      TextView searchSuggestion3Tv = rootView.findViewById(id);
      if (searchSuggestion3Tv == null) {
        break missingId;
      }

      id = R.id.searchSuggestionContainer;
      LinearLayout searchSuggestionContainer = rootView.findViewById(id);
      if (searchSuggestionContainer == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException here,
      // after all lookups have succeeded.
      return new ActivitySearchBinding((FrameLayout) rootView, clearHistoryTv, fragmentContainer,
          labelPreviousSearchesTv, lineDivider1, lineDivider2, lineDivider3, preferenceArrow1,
          preferenceArrow2, preferenceArrow3, binding_progressBarInclude, searchNoResultsTv,
          searchSuggestion1, searchSuggestion1Tv, searchSuggestion2, searchSuggestion2Tv,
          searchSuggestion3, searchSuggestion3Tv, searchSuggestionContainer);
    }
    // Example: if searchSuggestion2Tv is absent, the lookups before it succeed, id holds
    // R.id.searchSuggestion2Tv, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
