/*
 * Builds PlayerProviderImpl for Dagger from six dependencies: a pool of video player state
 * holders, the connectivity state holder, the cast service, the media controller manager, the
 * video playback coordinator and the picture-in-picture state. create captures one provider for
 * each. get resolves all six in declaration order and hands them to newInstance, which calls the
 * PlayerProviderImpl constructor with the values in that same order. The factory stores no result,
 * so each get returns a new object.
 */
package com.renrirex.player.api;

import com.renrirex.cast.services.CastService;
import com.renrirex.connectivity.state.ConnectivityStateHolder;
import com.renrirex.domain.utils.PictureInPictureState;
import com.renrirex.player.audio.MediaControllerManager;
import com.renrirex.player.video.state.VideoPlaybackCoordinator;
import com.renrirex.player.video.state.VideoPlayerStateHolderPool;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerProviderImpl_Factory implements Factory<PlayerProviderImpl> {
  /**
   * Each provider field is final and set once by the private constructor, so a factory's
   * dependencies cannot change after create.
   */
  private final Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider;

  private final Provider<ConnectivityStateHolder> connectivityStateHolderProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  private final Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private PlayerProviderImpl_Factory(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<ConnectivityStateHolder> connectivityStateHolderProvider,
      Provider<CastService> castServiceProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.playerStateHolderPoolProvider = playerStateHolderPoolProvider;
    this.connectivityStateHolderProvider = connectivityStateHolderProvider;
    this.castServiceProvider = castServiceProvider;
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
    this.videoPlaybackCoordinatorProvider = videoPlaybackCoordinatorProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public PlayerProviderImpl get() {
    // All six providers are queried on every call, in the order the parameters are declared, and
    // if any provider throws, no PlayerProviderImpl is built.
    return newInstance(playerStateHolderPoolProvider.get(), connectivityStateHolderProvider.get(), castServiceProvider.get(), mediaControllerManagerProvider.get(), videoPlaybackCoordinatorProvider.get(), pictureInPictureStateProvider.get());
  }

  public static PlayerProviderImpl_Factory create(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<ConnectivityStateHolder> connectivityStateHolderProvider,
      Provider<CastService> castServiceProvider,
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new PlayerProviderImpl_Factory(playerStateHolderPoolProvider, connectivityStateHolderProvider, castServiceProvider, mediaControllerManagerProvider, videoPlaybackCoordinatorProvider, pictureInPictureStateProvider);
  }

  public static PlayerProviderImpl newInstance(
      VideoPlayerStateHolderPool playerStateHolderPool,
      ConnectivityStateHolder connectivityStateHolder, CastService castService,
      MediaControllerManager mediaControllerManager,
      VideoPlaybackCoordinator videoPlaybackCoordinator,
      PictureInPictureState pictureInPictureState) {
    // newInstance lets code that already holds all six values build the provider without going
    // through Dagger providers.
    return new PlayerProviderImpl(playerStateHolderPool, connectivityStateHolder, castService, mediaControllerManager, videoPlaybackCoordinator, pictureInPictureState);
  }
}
