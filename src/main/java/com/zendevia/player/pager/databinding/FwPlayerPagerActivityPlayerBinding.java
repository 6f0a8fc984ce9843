/*
 * Gives typed access to the player activity layout. inflate reads the layout without attaching it,
 * adds the root to the parent only when asked, and then wraps it. The constructor looks up the
 * container and the loader by id once, and getRoot returns the FrameLayout root.
 */
package com.zendevia.player.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zendevia.player.pager.R;

/** Binds fw_player_pager__activity_player.xml. */
public final class FwPlayerPagerActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ProgressBar loader;

  private FwPlayerPagerActivityPlayerBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.container = rootView.findViewById(R.id.container);
    this.loader = rootView.findViewById(R.id.loader);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerPagerActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerPagerActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which the cast
    // below needs.
    View root = inflater.inflate(R.layout.fw_player_pager__activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root of the layout must be a FrameLayout, or this cast throws ClassCastException.
    return new FwPlayerPagerActivityPlayerBinding((android.widget.FrameLayout) root);
  }
}
