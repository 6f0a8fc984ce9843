/*
 * Supplies VideoPlayerStateHolderImpl instances to Dagger by resolving the cast-service provider
 * and passing that service to the constructor. Each get builds a new holder. create only wraps the
 * provider, and newInstance builds from a service already at hand.
 */
package com.renrirex.player.video.state;

import com.renrirex.cast.services.CastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerStateHolderImpl_Factory implements Factory<VideoPlayerStateHolderImpl> {
  private final Provider<CastService> castServiceProvider;

  private VideoPlayerStateHolderImpl_Factory(Provider<CastService> castServiceProvider) {
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public VideoPlayerStateHolderImpl get() {
    // The cast service is fetched on each call, never cached in the factory.
    return newInstance(castServiceProvider.get());
  }

  public static VideoPlayerStateHolderImpl_Factory create(
      Provider<CastService> castServiceProvider) {
    return new VideoPlayerStateHolderImpl_Factory(castServiceProvider);
  }

  public static VideoPlayerStateHolderImpl newInstance(CastService castService) {
    return new VideoPlayerStateHolderImpl(castService);
  }
}
