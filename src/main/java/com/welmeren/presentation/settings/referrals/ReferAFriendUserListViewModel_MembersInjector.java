/*
 * Assigns the repository dependency straight to ReferAFriendUserListViewModel's non-private field,
 * replacing any earlier value; null is not checked here.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;

public final class ReferAFriendUserListViewModel_MembersInjector {
  public static void injectSaaSquatchRepo(ReferAFriendUserListViewModel instance,
      SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }
}
