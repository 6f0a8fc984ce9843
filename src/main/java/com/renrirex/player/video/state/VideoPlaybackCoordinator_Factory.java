/*
 * Builds VideoPlaybackCoordinator instances for Dagger from two providers: one for the
 * state-holder pool and one for the picture-in-picture state. get resolves both providers on every
 * call and hands the results to newInstance, so each call yields a new coordinator. create wraps
 * the providers, while newInstance skips them when both values are already at hand.
 */
package com.renrirex.player.video.state;

import com.renrirex.domain.utils.PictureInPictureState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlaybackCoordinator_Factory implements Factory<VideoPlaybackCoordinator> {
  private final Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private VideoPlaybackCoordinator_Factory(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.playerStateHolderPoolProvider = playerStateHolderPoolProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public VideoPlaybackCoordinator get() {
    // Both dependencies are resolved here, at the moment of the request, not when the factory is
    // built.
    return newInstance(playerStateHolderPoolProvider.get(), pictureInPictureStateProvider.get());
  }

  public static VideoPlaybackCoordinator_Factory create(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new VideoPlaybackCoordinator_Factory(playerStateHolderPoolProvider, pictureInPictureStateProvider);
  }

  /**
   * Static path that does no lookup, so tests or other factories can pass values directly.
   */
  public static VideoPlaybackCoordinator newInstance(VideoPlayerStateHolderPool playerStateHolderPool,
      PictureInPictureState pictureInPictureState) {
    return new VideoPlaybackCoordinator(playerStateHolderPool, pictureInPictureState);
  }
}
