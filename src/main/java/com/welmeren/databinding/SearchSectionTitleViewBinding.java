/*
 * Connects the single AppCompatTextView of search_section_title_view to a field under its
 * ConstraintLayout root. inflate passes the new root to bind, which throws a NullPointerException
 * naming search_section_title if that view is absent.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class SearchSectionTitleViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView searchSectionTitle;

  public SearchSectionTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView searchSectionTitle) {
    this.rootView = rootView;
    this.searchSectionTitle = searchSectionTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params here. It receives the view only when
    // attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.search_section_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionTitleViewBinding bind(@NonNull View rootView) {
    // id is set before the only lookup so the code after the labeled block can name it. With just
    // one view, any failure message names search_section_title.
    int id;
    missingId: {
      id = R.id.search_section_title;
      AppCompatTextView searchSectionTitle = rootView.findViewById(id);
      if (searchSectionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or it throws ClassCastException even
      // though the title was found.
      return new SearchSectionTitleViewBinding((ConstraintLayout) rootView, searchSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
