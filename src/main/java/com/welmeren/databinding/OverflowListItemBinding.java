/*
 * Binds the two views of an overflow list row, the icon and the title, to typed fields. Rows are
 * created through inflate or bound from an existing root with bind. Either way both views are
 * required, and the root must be a ConstraintLayout.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class OverflowListItemBinding {
  public final ConstraintLayout rootView;

  public final ImageView overflowItemIcon;

  public final TextView overflowItemTitle;

  public OverflowListItemBinding(ConstraintLayout rootView,
      ImageView overflowItemIcon, TextView overflowItemTitle) {
    this.rootView = rootView;
    this.overflowItemIcon = overflowItemIcon;
    this.overflowItemTitle = overflowItemTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OverflowListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The flag is forced to false so the inflated row, not the parent, is returned and bound;
    // attaching with attachToParent set needs a non-null parent.
    View root = inflater.inflate(R.layout.overflow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverflowListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.overflowItemIcon;
      ImageView overflowItemIcon = rootView.findViewById(id);
      if (overflowItemIcon == null) {
        break missingId;
      }

      id = R.id.overflowItemTitle;
      TextView overflowItemTitle = rootView.findViewById(id);
      if (overflowItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new OverflowListItemBinding((ConstraintLayout) rootView, overflowItemIcon,
          overflowItemTitle);
    }
    // Reports whichever of the two IDs was assigned last before the break, which is the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
