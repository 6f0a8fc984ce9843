/*
 * Binds the poll result row: a ConstraintLayout root holding a ProgressBar histogram and two text
 * views for an option's statistic and text. inflate creates the row detached, attaches it only on
 * request, and hands it to bind. bind looks up each child and returns a binding that holds all
 * three, which callers then fill through the public fields.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;

public final class FwPlayerCommonItemPollResultV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar histogram;

  @NonNull
  public final AppCompatTextView optionStat;

  @NonNull
  public final AppCompatTextView optionText;

  private FwPlayerCommonItemPollResultV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar histogram, @NonNull AppCompatTextView optionStat,
      @NonNull AppCompatTextView optionText) {
    this.rootView = rootView;
    this.histogram = histogram;
    this.optionStat = optionStat;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, so a null parent
    // is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.fw_player_common__item_poll_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonItemPollResultV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order histogram, optionStat, optionText. The first missing one ends the
      // block, so only that id is reported even if later ones are missing too.
      ProgressBar histogram = ViewBindings.findChildViewById(rootView, id = R.id.histogram);
      if (histogram == null) {
        break missingId;
      }

      AppCompatTextView optionStat = ViewBindings.findChildViewById(rootView, id = R.id.optionStat);
      if (optionStat == null) {
        break missingId;
      }

      AppCompatTextView optionText = ViewBindings.findChildViewById(rootView, id = R.id.optionText);
      if (optionText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here after all children were found.
      return new FwPlayerCommonItemPollResultV2Binding((ConstraintLayout) rootView, histogram,
          optionStat, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
