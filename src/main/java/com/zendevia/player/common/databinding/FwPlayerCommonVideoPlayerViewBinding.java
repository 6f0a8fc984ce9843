package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zendevia.player.common.R;

/** Binds the video player view's surface and progress bar, inflated straight into the view. */
public final class FwPlayerCommonVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final ProgressBar progress;

  private FwPlayerCommonVideoPlayerViewBinding(@NonNull View rootView,
      @NonNull PlayerView videoPlayerView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.fw_player_common__video_player_view, parent);
    return new FwPlayerCommonVideoPlayerViewBinding(parent,
        parent.findViewById(R.id.video_player_view), parent.findViewById(R.id.progress));
  }
}
