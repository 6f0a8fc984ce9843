/*
 * Static setters that each assign one dependency, unchecked, to a BaseSectionsViewModel field: the
 * competitions repository, the sections interactor or the resume-play repository. Every call
 * overwrites the field, so the value passed last stays.
 */
package com.welmeren.common.presentation.sections;

import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;

public final class BaseSectionsViewModel_MembersInjector {
  public static void injectCompetitionsRepository(BaseSectionsViewModel instance,
      CompetitionsRepository competitionsRepository) {
    instance.competitionsRepository = competitionsRepository;
  }

  public static void injectSectionsInteractor(BaseSectionsViewModel instance,
      GetSectionsInteractor sectionsInteractor) {
    instance.sectionsInteractor = sectionsInteractor;
  }

  public static void injectResumePlayRepository(BaseSectionsViewModel instance,
      ResumePlayRepository resumePlayRepository) {
    instance.resumePlayRepository = resumePlayRepository;
  }
}
