/*
 * Gives typed access to one row of the subtitle list. inflate reads the row layout without
 * attaching it, adds the root to the parent only when asked, and wraps it. The constructor looks
 * up the title text and the tick image by id once.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zendevia.player.pager.R;

/** Binds fw_player_pager__subtitle_selection_item.xml. */
public final class FwPlayerPagerSubtitleSelectionItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSubtitleSelectionTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView subtitleSelectionTick;

  private FwPlayerPagerSubtitleSelectionItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvSubtitleSelectionTitle = rootView.findViewById(R.id.tv_subtitle_selection_title);
    this.subtitleSelectionTick = rootView.findViewById(R.id.subtitle_selection_tick);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerSubtitleSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row rather than the parent, which the cast below relies on.
    View root = inflater.inflate(R.layout.fw_player_pager__subtitle_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
    return new FwPlayerPagerSubtitleSelectionItemBinding((android.widget.LinearLayout) root);
  }
}
