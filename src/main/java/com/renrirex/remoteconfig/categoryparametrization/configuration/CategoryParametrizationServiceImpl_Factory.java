/*
 * Dagger factory for CategoryParametrizationServiceImpl, which needs a Moshi instance and a
 * ParametrizedCategoriesMapper. create stores a provider for each. get resolves Moshi first and
 * the mapper second, and passes them in that order to newInstance, which calls the service
 * constructor.
 */
package com.renrirex.remoteconfig.categoryparametrization.configuration;

import com.renrirex.remoteconfig.categoryparametrization.mappers.ParametrizedCategoriesMapper;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryParametrizationServiceImpl_Factory implements Factory<CategoryParametrizationServiceImpl> {
  /**
   * Moshi instance handed to the service; this class does no JSON work with it.
   */
  private final Provider<Moshi> moshiProvider;

  private final Provider<ParametrizedCategoriesMapper> mapperProvider;

  private CategoryParametrizationServiceImpl_Factory(Provider<Moshi> moshiProvider,
      Provider<ParametrizedCategoriesMapper> mapperProvider) {
    this.moshiProvider = moshiProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves both providers and builds a new service on each call.
   */
  @Override
  public CategoryParametrizationServiceImpl get() {
    return newInstance(moshiProvider.get(), mapperProvider.get());
  }

  public static CategoryParametrizationServiceImpl_Factory create(Provider<Moshi> moshiProvider,
      Provider<ParametrizedCategoriesMapper> mapperProvider) {
    return new CategoryParametrizationServiceImpl_Factory(moshiProvider, mapperProvider);
  }

  /**
   * Builds the service straight from ready dependencies, with no providers involved.
   */
  public static CategoryParametrizationServiceImpl newInstance(Moshi moshi,
      ParametrizedCategoriesMapper mapper) {
    return new CategoryParametrizationServiceImpl(moshi, mapper);
  }
}
