/*
 * Supplies YouboraRepository instances from eight dependencies: a Context, a system-service
 * provider, the Youbora data source, a resource provider, the preferences source, the client
 * configuration source, the account source and a String. The constructor only stores the
 * providers. Each get() resolves all of them in order and passes the values through
 * proxyProvideYouboraRepository to RepositoriesModule.youboraRepository, which constructs a new
 * repository every time. The result is null-checked before it is returned, so a module returning
 * null surfaces here as a NullPointerException.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideYouboraRepositoryFactory implements Provider<YouboraRepository> {
  public final RepositoriesModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SystemServiceProvider> systemServiceProviderProvider;

  public final Provider<YouboraDataSource> youboraDataSourceProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public final Provider<ClientConfigDataSource> clientConfigDataSourceProvider;

  public final Provider<AccountDataSource> accountDataSourceProvider;

  /**
   * This is the only String dependency, and whatever this provider returns becomes the startUpUrl
   * argument of RepositoriesModule.youboraRepository. Because the type alone is String, the
   * binding that fills it decides which string is used.
   */
  public final Provider<String> stringProvider;

  /**
   * No provider is called here, so building the factory has no side effects on the graph.
   */
  public RepositoriesModule_ProvideYouboraRepositoryFactory(RepositoriesModule module,
      Provider<Context> contextProvider,
      Provider<SystemServiceProvider> systemServiceProviderProvider,
      Provider<YouboraDataSource> youboraDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ClientConfigDataSource> clientConfigDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider, Provider<String> stringProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemServiceProviderProvider = systemServiceProviderProvider;
    this.youboraDataSourceProvider = youboraDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.clientConfigDataSourceProvider = clientConfigDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public YouboraRepository get() {
    // Each call resolves every provider once, left to right. A StreamRepository factory that asks
    // for a YouboraRepository through this class therefore gets a new repository, with freshly
    // resolved inputs, on every request.
    return proxyProvideYouboraRepository(module, contextProvider.get(), systemServiceProviderProvider.get(), youboraDataSourceProvider.get(), resourceProviderProvider.get(), sharedPrefDataSourceProvider.get(), clientConfigDataSourceProvider.get(), accountDataSourceProvider.get(), stringProvider.get());
  }

  public static RepositoriesModule_ProvideYouboraRepositoryFactory create(RepositoriesModule module,
      Provider<Context> contextProvider,
      Provider<SystemServiceProvider> systemServiceProviderProvider,
      Provider<YouboraDataSource> youboraDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ClientConfigDataSource> clientConfigDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider, Provider<String> stringProvider) {
    // Static alternative to the constructor; argument order matches the constructor exactly.
    return new RepositoriesModule_ProvideYouboraRepositoryFactory(module, contextProvider, systemServiceProviderProvider, youboraDataSourceProvider, resourceProviderProvider, sharedPrefDataSourceProvider, clientConfigDataSourceProvider, accountDataSourceProvider, stringProvider);
  }

  public static YouboraRepository proxyProvideYouboraRepository(RepositoriesModule instance,
      Context context, SystemServiceProvider serviceProvider, YouboraDataSource youboraDataSource,
      ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource,
      ClientConfigDataSource clientConfigDataSource, AccountDataSource accountDataSource,
      String startUpUrl) {
    // The arguments reach the YouboraRepository constructor in this same order, and a null result
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.youboraRepository(context, serviceProvider, youboraDataSource, resourceProvider, sharedPrefDataSource, clientConfigDataSource, accountDataSource, startUpUrl));
  }
}
