/*
 * Writes an AccountDataSource straight into a CompetitionActivity's field, so that field must be
 * reachable from code in this package.
 */
package com.welmeren.presentation.details.competition;

import com.welmeren.common.data.datasources.AccountDataSource;

public final class CompetitionActivity_MembersInjector {
  public static void injectAccountDataSource(CompetitionActivity instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }
}
