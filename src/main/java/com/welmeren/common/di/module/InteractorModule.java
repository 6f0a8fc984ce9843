/*
 * Holds the factory method that assembles a GetSectionsInteractor from the sections and
 * competitions repositories, the feature-flag source and the shared-preferences source.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;

public class InteractorModule {

  // Interactors
  public GetSectionsInteractor getSectionsInteractor(SectionsRepository sectionsRepository,
      CompetitionsRepository competitionsRepository, FeatureFlagDataSource featureFlagDataSource,
      SharedPrefDataSource sharedPrefDataSource) {
    // A new interactor is built on every call; the module has no fields, so nothing is cached
    // here.
    return new GetSectionsInteractor(sectionsRepository, competitionsRepository,
        featureFlagDataSource, sharedPrefDataSource);
  }

}
