/*
 * Fills ReferUserListFragment's three collaborator fields, each through its own static method: the
 * resource provider, the SaaSquatchRepo and the shared-preference source. The methods do not
 * depend on each other, so their order does not matter.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Sets the referred-users fragment's injected fields.
 */
public final class ReferUserListFragment_MembersInjector {
  public static void injectResourceProvider(ReferUserListFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectSaaSquatchRepo(ReferUserListFragment instance,
      SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }

  public static void injectSharedPrefDataSource(ReferUserListFragment instance,
      SharedPrefDataSource referralConfig) {
    // The shared-preference source is kept in the field named referralConfig.
    instance.referralConfig = referralConfig;
  }
}
