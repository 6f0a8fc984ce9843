/*
 * Creates OnHomeOpenedHandler objects for Dagger from six providers: a coroutine scope, a
 * SyncScheduleTeasersUseCase, an AuthDataStore, a GbnAuthService, a GbnUserService and a
 * HighlightsOfTheWeekRepository. create stores them in a factory; get() resolves all six and
 * forwards the values to newInstance, which calls the handler's constructor in the same order. The
 * factory keeps no handler between calls.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.data.service.GbnAuthService;
import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository;
import com.renrirex.domain.usecases.SyncScheduleTeasersUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnHomeOpenedHandler_Factory implements Factory<OnHomeOpenedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnAuthService> gbnAuthServiceProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private final Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider;

  // Private, so the six providers can only be supplied through create; each field keeps the
  // provider given in the matching position.
  private OnHomeOpenedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncScheduleTeasersProvider = syncScheduleTeasersProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnAuthServiceProvider = gbnAuthServiceProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
    this.highlightsOfTheWeekRepositoryProvider = highlightsOfTheWeekRepositoryProvider;
  }

  @Override
  public OnHomeOpenedHandler get() {
    // Resolves the providers left to right on every call; if one of them throws, the exception
    // leaves get() before the handler is constructed.
    return newInstance(viewModelScopeProvider.get(), syncScheduleTeasersProvider.get(), authDataStoreProvider.get(), gbnAuthServiceProvider.get(), gbnUserServiceProvider.get(), highlightsOfTheWeekRepositoryProvider.get());
  }

  public static OnHomeOpenedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncScheduleTeasersUseCase> syncScheduleTeasersProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider) {
    return new OnHomeOpenedHandler_Factory(viewModelScopeProvider, syncScheduleTeasersProvider, authDataStoreProvider, gbnAuthServiceProvider, gbnUserServiceProvider, highlightsOfTheWeekRepositoryProvider);
  }

  // Argument order mirrors the handler's constructor, so adding a dependency means changing this
  // method, get(), create and the private constructor together.
  public static OnHomeOpenedHandler newInstance(CoroutineScope viewModelScope,
      SyncScheduleTeasersUseCase syncScheduleTeasers, AuthDataStore authDataStore,
      GbnAuthService gbnAuthService, GbnUserService gbnUserService,
      HighlightsOfTheWeekRepository highlightsOfTheWeekRepository) {
    return new OnHomeOpenedHandler(viewModelScope, syncScheduleTeasers, authDataStore, gbnAuthService, gbnUserService, highlightsOfTheWeekRepository);
  }
}
