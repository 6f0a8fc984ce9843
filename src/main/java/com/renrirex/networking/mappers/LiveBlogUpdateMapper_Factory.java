/*
 * Builds LiveBlogUpdateMapper objects for Dagger, each constructed with a Moshi instance fetched
 * from the stored provider at the moment get() is called.
 */
package com.renrirex.networking.mappers;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveBlogUpdateMapper_Factory implements Factory<LiveBlogUpdateMapper> {
  private final Provider<Moshi> moshiProvider;

  private LiveBlogUpdateMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public LiveBlogUpdateMapper get() {
    return newInstance(moshiProvider.get());
  }

  /**
   * Each call returns a new factory, unlike the no-argument mapper factories, which share one
   * instance.
   */
  public static LiveBlogUpdateMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new LiveBlogUpdateMapper_Factory(moshiProvider);
  }

  public static LiveBlogUpdateMapper newInstance(Moshi moshi) {
    return new LiveBlogUpdateMapper(moshi);
  }
}
