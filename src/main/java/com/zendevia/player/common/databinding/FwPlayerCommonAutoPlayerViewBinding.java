/*
 * Wraps the auto player layout so callers get its video player view as a typed field. inflate adds
 * the layout's contents straight into a required parent, then bind checks that the player view is
 * present, so getRoot returns that parent rather than a new view.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zendevia.player.common.R;

public final class FwPlayerCommonAutoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerView videoPlayerView;

  private FwPlayerCommonAutoPlayerViewBinding(@NonNull View rootView,
      @NonNull PlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonAutoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached into it; a null parent fails at once
    // with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fw_player_common__auto_player_view, parent);
    // The view returned by inflate is ignored; bind searches the parent, where the inflated views
    // now live.
    return bind(parent);
  }

  @NonNull
  public static FwPlayerCommonAutoPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id = R.id.video_player_view);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new FwPlayerCommonAutoPlayerViewBinding(rootView, videoPlayerView);
    }
    // Reached only by the break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
