/*
 * Builds SyncLayoutContractUseCase objects for Dagger from a LayoutContractsRepository and a
 * kotlinx CoroutineDispatcher, each drawn from its own stored provider. get() resolves the
 * repository first, then the dispatcher, and passes both to the use case constructor through
 * newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.LayoutContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncLayoutContractUseCase_Factory implements Factory<SyncLayoutContractUseCase> {
  private final Provider<LayoutContractsRepository> layoutContractsProvider;

  /**
   * The dispatcher is injected rather than fixed, so the binding behind this provider decides
   * which dispatcher the use case receives.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private SyncLayoutContractUseCase_Factory(
      Provider<LayoutContractsRepository> layoutContractsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.layoutContractsProvider = layoutContractsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SyncLayoutContractUseCase get() {
    return newInstance(layoutContractsProvider.get(), dispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call.
   */
  public static SyncLayoutContractUseCase_Factory create(
      Provider<LayoutContractsRepository> layoutContractsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncLayoutContractUseCase_Factory(layoutContractsProvider, dispatcherProvider);
  }

  public static SyncLayoutContractUseCase newInstance(
      LayoutContractsRepository layoutContracts, CoroutineDispatcher dispatcher) {
    return new SyncLayoutContractUseCase(layoutContracts, dispatcher);
  }
}
