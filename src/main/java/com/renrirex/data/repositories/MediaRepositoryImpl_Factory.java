/*
 * Builds MediaRepositoryImpl instances for Dagger from providers of two stream services,
 * SimpleStreamService and SimpleStreamV6Service. create keeps both providers. Each get call
 * resolves them once, in that order, and constructs a new repository that receives both services.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.SimpleStreamService;
import com.renrirex.data.service.SimpleStreamV6Service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<SimpleStreamService> simpleStreamServiceProvider;

  private final Provider<SimpleStreamV6Service> simpleStreamV6ServiceProvider;

  private MediaRepositoryImpl_Factory(Provider<SimpleStreamService> simpleStreamServiceProvider,
      Provider<SimpleStreamV6Service> simpleStreamV6ServiceProvider) {
    this.simpleStreamServiceProvider = simpleStreamServiceProvider;
    this.simpleStreamV6ServiceProvider = simpleStreamV6ServiceProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // Both services are looked up on every call, and the repository gets the two of them side by
    // side. A failure in the first lookup prevents the second.
    return newInstance(simpleStreamServiceProvider.get(), simpleStreamV6ServiceProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(
      Provider<SimpleStreamService> simpleStreamServiceProvider,
      Provider<SimpleStreamV6Service> simpleStreamV6ServiceProvider) {
    return new MediaRepositoryImpl_Factory(simpleStreamServiceProvider, simpleStreamV6ServiceProvider);
  }

  /**
   * Call this static method to build the repository from two concrete services without providers.
   * get uses the same path.
   */
  public static MediaRepositoryImpl newInstance(SimpleStreamService simpleStreamService,
      SimpleStreamV6Service simpleStreamV6Service) {
    return new MediaRepositoryImpl(simpleStreamService, simpleStreamV6Service);
  }
}
