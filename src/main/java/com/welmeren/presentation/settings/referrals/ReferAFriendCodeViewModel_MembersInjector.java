/*
 * Assigns the repository dependency straight to ReferAFriendCodeViewModel's non-private field,
 * overwriting any earlier value; no null check happens here.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;

public final class ReferAFriendCodeViewModel_MembersInjector {
  public static void injectSaaSquatchRepo(ReferAFriendCodeViewModel instance,
      SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }
}
