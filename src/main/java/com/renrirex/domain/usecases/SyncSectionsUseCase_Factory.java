/*
 * Builds SyncSectionsUseCase objects from two providers, one for a SectionsRepository and one for
 * a kotlinx CoroutineDispatcher. create only stores both providers. Each get resolves both and
 * passes them in constructor order to newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncSectionsUseCase_Factory implements Factory<SyncSectionsUseCase> {
  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private SyncSectionsUseCase_Factory(Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    // Neither provider is checked for null. A null provider fails only when get calls it, with a
    // NullPointerException.
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SyncSectionsUseCase get() {
    // Both dependencies are resolved again on each call. The two parameter types differ, so
    // swapping the arguments would not compile.
    return newInstance(sectionsRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SyncSectionsUseCase_Factory create(
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SyncSectionsUseCase_Factory(sectionsRepositoryProvider, dispatcherProvider);
  }

  public static SyncSectionsUseCase newInstance(SectionsRepository sectionsRepository,
      CoroutineDispatcher dispatcher) {
    return new SyncSectionsUseCase(sectionsRepository, dispatcher);
  }
}
