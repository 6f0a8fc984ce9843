/*
 * Pairs the AppCompatCheckBox and the TextView of spannable_check_box under a ConstraintLayout
 * root. inflate builds the layout and passes its root to bind. bind looks up the checkbox first,
 * then the text view, and throws naming the first one missing. The root is reachable only through
 * the public rootView field.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class SpannableCheckBoxBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox spannableCheckBox;

  @NonNull
  public final TextView spannableTextView;

  public SpannableCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox spannableCheckBox, @NonNull TextView spannableTextView) {
    this.rootView = rootView;
    this.spannableCheckBox = spannableCheckBox;
    this.spannableTextView = spannableTextView;
  }

  @NonNull
  public static SpannableCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.spannable_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpannableCheckBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.spannableCheckBox;
      AppCompatCheckBox spannableCheckBox = rootView.findViewById(id);
      if (spannableCheckBox == null) {
        break missingId;
      }

      id = R.id.spannableTextView;
      TextView spannableTextView = rootView.findViewById(id);
      if (spannableTextView == null) {
        break missingId;
      }

      // If both views are found but the root is not a ConstraintLayout, this cast throws
      // ClassCastException.
      return new SpannableCheckBoxBinding((ConstraintLayout) rootView, spannableCheckBox,
          spannableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
