/*
 * Builds SyncLayoutContractWithResultUseCase objects for Dagger, taking a
 * LayoutContractsRepository from the stored provider on each get() call and passing it to the use
 * case constructor. Unlike SyncLayoutContractUseCase, it needs only the repository and no
 * dispatcher.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.LayoutContractsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncLayoutContractWithResultUseCase_Factory implements Factory<SyncLayoutContractWithResultUseCase> {
  private final Provider<LayoutContractsRepository> layoutContractsProvider;

  private SyncLayoutContractWithResultUseCase_Factory(
      Provider<LayoutContractsRepository> layoutContractsProvider) {
    this.layoutContractsProvider = layoutContractsProvider;
  }

  @Override
  public SyncLayoutContractWithResultUseCase get() {
    return newInstance(layoutContractsProvider.get());
  }

  public static SyncLayoutContractWithResultUseCase_Factory create(
      Provider<LayoutContractsRepository> layoutContractsProvider) {
    return new SyncLayoutContractWithResultUseCase_Factory(layoutContractsProvider);
  }

  /**
   * Static shortcut that skips the provider; get() delegates here once the repository is resolved.
   */
  public static SyncLayoutContractWithResultUseCase newInstance(
      LayoutContractsRepository layoutContracts) {
    return new SyncLayoutContractWithResultUseCase(layoutContracts);
  }
}
