/*
 * Static setters that store the sections and start-up repositories into a TVGuideViewModel's
 * public fields. Each only assigns, so null is stored as is and the two may be called in either
 * order.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class TVGuideViewModel_MembersInjector {
  public static void injectSectionsRepository(TVGuideViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectStartUpRepository(TVGuideViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }
}
