/*
 * Gives typed access to one row of a selection menu. inflate reads the row layout without
 * attaching it and adds the root to the parent only when asked. It then wraps the root, and the
 * constructor looks up the title text, the result text and the arrow image by id once.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zendevia.player.pager.R;

/** Binds fw_player_pager__menu_selection_item.xml. */
public final class FwPlayerPagerMenuSelectionItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOptionMenuSelectionTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOptionMenuSelectionResult;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivArrowRight;

  /**
   * The lookups run once here, so later reads of the fields do no view search.
   */
  private FwPlayerPagerMenuSelectionItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvOptionMenuSelectionTitle = rootView.findViewById(R.id.tv_option_menu_selection_title);
    this.tvOptionMenuSelectionResult = rootView.findViewById(R.id.tv_option_menu_selection_result);
    this.ivArrowRight = rootView.findViewById(R.id.iv_arrow_right);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerMenuSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than the parent, so the
    // LinearLayout cast below applies to the row.
    View root = inflater.inflate(R.layout.fw_player_pager__menu_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
    return new FwPlayerPagerMenuSelectionItemBinding((android.widget.LinearLayout) root);
  }
}
