/*
 * Writes a CompetitionsRepository straight into a CompetitionsViewModel's field; the components
 * below call this after the inherited view-model fields are filled.
 */
package com.welmeren.presentation.details.competition;

import com.welmeren.common.data.repositories.CompetitionsRepository;

public final class CompetitionsViewModel_MembersInjector {
  public static void injectCompetitionsRepository(CompetitionsViewModel instance,
      CompetitionsRepository competitionsRepository) {
    instance.competitionsRepository = competitionsRepository;
  }
}
