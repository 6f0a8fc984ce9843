/*
 * Builds VideoPlayerViewModel instances for Dagger from four providers: a state holder pool, a
 * cast state holder, a playback coordinator and a navigator. create stores the providers, and each
 * get() call asks every provider for a value and passes the four values to newInstance, which
 * calls the constructor directly. Callers that already hold the dependencies can call newInstance
 * and skip the providers.
 */
package com.renrirex.player.video.fullscreenplayer;

import com.renrirex.cast.state.CastStateHolder;
import com.renrirex.navigation.Navigator;
import com.renrirex.player.video.state.VideoPlaybackCoordinator;
import com.renrirex.player.video.state.VideoPlayerStateHolderPool;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  /**
   * The factory stores providers, not instances, so each get() asks every provider again; scoping
   * decides whether the pool or coordinator is shared between view models.
   */
  private final Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider;

  private final Provider<CastStateHolder> castStateHolderProvider;

  private final Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private VideoPlayerViewModel_Factory(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<CastStateHolder> castStateHolderProvider,
      Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider,
      Provider<Navigator> navigatorProvider) {
    this.playerStateHolderPoolProvider = playerStateHolderPoolProvider;
    this.castStateHolderProvider = castStateHolderProvider;
    this.videoPlaybackCoordinatorProvider = videoPlaybackCoordinatorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Provider calls run left to right, so if the pool provider throws, the cast, coordinator and
    // navigator providers are never asked.
    return newInstance(playerStateHolderPoolProvider.get(), castStateHolderProvider.get(), videoPlaybackCoordinatorProvider.get(), navigatorProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(
      Provider<VideoPlayerStateHolderPool> playerStateHolderPoolProvider,
      Provider<CastStateHolder> castStateHolderProvider,
      Provider<VideoPlaybackCoordinator> videoPlaybackCoordinatorProvider,
      Provider<Navigator> navigatorProvider) {
    // The constructor is private, so this is the only way to obtain a factory, and each call
    // returns a new one.
    return new VideoPlayerViewModel_Factory(playerStateHolderPoolProvider, castStateHolderProvider, videoPlaybackCoordinatorProvider, navigatorProvider);
  }

  /**
   * Parameter order matches the VideoPlayerViewModel constructor exactly; values pass through
   * unchecked, so a null here reaches the constructor.
   */
  public static VideoPlayerViewModel newInstance(VideoPlayerStateHolderPool playerStateHolderPool,
      CastStateHolder castStateHolder, VideoPlaybackCoordinator videoPlaybackCoordinator,
      Navigator navigator) {
    return new VideoPlayerViewModel(playerStateHolderPool, castStateHolder, videoPlaybackCoordinator, navigator);
  }
}
