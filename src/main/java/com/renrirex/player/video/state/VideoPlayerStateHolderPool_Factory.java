/*
 * Builds the VideoPlayerStateHolderPool that Dagger requests and hands it the holder provider
 * itself, not a resolved holder. No VideoPlayerStateHolder is created in this factory; resolving
 * holders is left to the pool.
 */
package com.renrirex.player.video.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerStateHolderPool_Factory implements Factory<VideoPlayerStateHolderPool> {
  private final Provider<VideoPlayerStateHolder> videoPlayerStateHolderProvider;

  private VideoPlayerStateHolderPool_Factory(
      Provider<VideoPlayerStateHolder> videoPlayerStateHolderProvider) {
    this.videoPlayerStateHolderProvider = videoPlayerStateHolderProvider;
  }

  @Override
  public VideoPlayerStateHolderPool get() {
    // The provider is passed through unresolved, unlike factories that call get first.
    return newInstance(videoPlayerStateHolderProvider);
  }

  public static VideoPlayerStateHolderPool_Factory create(
      Provider<VideoPlayerStateHolder> videoPlayerStateHolderProvider) {
    return new VideoPlayerStateHolderPool_Factory(videoPlayerStateHolderProvider);
  }

  /**
   * Takes the javax.inject form of the provider, which the dagger.internal field can be passed as.
   */
  public static VideoPlayerStateHolderPool newInstance(
      javax.inject.Provider<VideoPlayerStateHolder> videoPlayerStateHolderProvider) {
    return new VideoPlayerStateHolderPool(videoPlayerStateHolderProvider);
  }
}
