/*
 * Builds SyncPresenterUseCase objects, each holding the PresenterRepository that the stored
 * provider returns when get() is called.
 */
package com.renrirex.article.presentation.screens.presenter.domain.usecase;

import com.renrirex.domain.repositories.PresenterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncPresenterUseCase_Factory implements Factory<SyncPresenterUseCase> {
  private final Provider<PresenterRepository> presenterRepositoryProvider;

  private SyncPresenterUseCase_Factory(Provider<PresenterRepository> presenterRepositoryProvider) {
    this.presenterRepositoryProvider = presenterRepositoryProvider;
  }

  @Override
  public SyncPresenterUseCase get() {
    // The repository is requested on each call, so the factory's scope does not fix which
    // repository instance is used.
    return newInstance(presenterRepositoryProvider.get());
  }

  public static SyncPresenterUseCase_Factory create(
      Provider<PresenterRepository> presenterRepositoryProvider) {
    return new SyncPresenterUseCase_Factory(presenterRepositoryProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static SyncPresenterUseCase newInstance(PresenterRepository presenterRepository) {
    return new SyncPresenterUseCase(presenterRepository);
  }
}
