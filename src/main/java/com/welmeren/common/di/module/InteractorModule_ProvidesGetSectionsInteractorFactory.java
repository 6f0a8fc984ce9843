/*
 * Exposes InteractorModule.getSectionsInteractor through a static method that also rejects a null
 * result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesGetSectionsInteractorFactory implements Provider<GetSectionsInteractor> {
  // This factory holds no providers; only the static method is used.
  @Override
  public GetSectionsInteractor get() {
    // Every call to get() fails, so this class cannot serve as a live Provider. Callers must use
    // proxyProvidesGetSectionsInteractor with dependencies that are already built.
    throw new IllegalStateException();
  }

  public static GetSectionsInteractor proxyProvidesGetSectionsInteractor(
      InteractorModule instance, SectionsRepository sectionsRepository,
      CompetitionsRepository competitionsRepository,
      FeatureFlagDataSource featureFlagDataSource, SharedPrefDataSource sharedPrefDataSource) {
    // The four arguments are forwarded unchanged and in the same order, and a null interactor from
    // the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getSectionsInteractor(sectionsRepository, competitionsRepository, featureFlagDataSource, sharedPrefDataSource));
  }
}
