/*
 * Supplies OnSyncHomeContractHandler objects to Dagger using providers for a
 * SyncLayoutContractWithResultUseCase, a TopStoriesRepository and a CoroutineScope. get() resolves
 * them and newInstance passes them to the handler's constructor, with the scope as the last
 * argument.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.domain.repositories.TopStoriesRepository;
import com.renrirex.domain.usecases.SyncLayoutContractWithResultUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnSyncHomeContractHandler_Factory implements Factory<OnSyncHomeContractHandler> {
  private final Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractProvider;

  // Supplies the TopStoriesRepository that reaches the handler's sectionRepository parameter.
  private final Provider<TopStoriesRepository> sectionRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnSyncHomeContractHandler_Factory(
      Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.syncLayoutContractProvider = syncLayoutContractProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnSyncHomeContractHandler get() {
    // Resolves all three providers on each call and builds a new handler from them.
    return newInstance(syncLayoutContractProvider.get(), sectionRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnSyncHomeContractHandler_Factory create(
      Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnSyncHomeContractHandler_Factory(syncLayoutContractProvider, sectionRepositoryProvider, viewModelScopeProvider);
  }

  // Order is use case, repository, scope, matching the handler's constructor.
  public static OnSyncHomeContractHandler newInstance(
      SyncLayoutContractWithResultUseCase syncLayoutContract, TopStoriesRepository sectionRepository,
      CoroutineScope viewModelScope) {
    return new OnSyncHomeContractHandler(syncLayoutContract, sectionRepository, viewModelScope);
  }
}
