package com.welmeren.presentation.live;

import com.welmeren.common.utils.ResourceProvider;

/** Field setter that DaggerSectionsComponent calls for the live tab's fragment. */
public final class NewEpgLiveFrMobile_MembersInjector {
  public static void injectResourceProvider(NewEpgLiveFrMobile instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
