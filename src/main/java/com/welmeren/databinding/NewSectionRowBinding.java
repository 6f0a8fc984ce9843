/*
 * Binds a section row: a title and a "more" text view, a RecyclerView and a constraint Barrier,
 * all looked up by bind under a ConstraintLayout root. Field names differ from the ids they are
 * read from; for example, more comes from section_row_more. A rename in the layout must therefore
 * follow the id, not the field name.
 */
package com.welmeren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uk.selrivik.app.R;

public final class NewSectionRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A Barrier only guides layout and shows no content, yet bind still treats it as required.
   */
  @NonNull
  public final Barrier titleBarrier;

  public NewSectionRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView more,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title,
      @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleBarrier = titleBarrier;
  }

  @NonNull
  public static NewSectionRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.section_row_more;
      AppCompatTextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.section_row_rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.section_row_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.section_title_barrier;
      Barrier titleBarrier = rootView.findViewById(id);
      if (titleBarrier == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new NewSectionRowBinding((ConstraintLayout) rootView, more, recyclerView, title,
          titleBarrier);
    }
    // id holds the section_row_* or section_title_barrier id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
