/*
 * Binds a layout whose views go straight into a given parent. inflate adds the layout's views to
 * the parent and then binds the parent itself as the root. bind looks up the progress bar and the
 * player view by id and throws if either one is missing.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zendevia.player.common.R;

/**
 * Binds the video player view's layout, whose views are inflated straight into the player view:
 * the ExoPlayer view and the progress bar under it.
 */
public final class FwPlayerCommonVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PlayerView videoPlayerView;

  private FwPlayerCommonVideoPlayerViewBinding(@NonNull View rootView, @NonNull ProgressBar progress,
      @NonNull PlayerView videoPlayerView) {
    this.rootView = rootView;
    this.progress = progress;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it and it becomes the root. A null
    // parent passed in despite @NonNull fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so they are found under parent and
    // not under the returned view.
    inflater.inflate(R.layout.fw_player_common__video_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FwPlayerCommonVideoPlayerViewBinding bind(@NonNull View rootView) {
    // id keeps the last id that was looked up, so after a break it names the view that is missing.
    int id;
    missingId: {
      // The progress bar is looked up first, so if both views are missing only its id is reported.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id = R.id.progress);
      if (progress == null) {
        break missingId;
      }
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id = R.id.video_player_view);
      if (videoPlayerView == null) {
        break missingId;
      }
      return new FwPlayerCommonVideoPlayerViewBinding(rootView, progress, videoPlayerView);
    }
    // The message gives the resource's name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
