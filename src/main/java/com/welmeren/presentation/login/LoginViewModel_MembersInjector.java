/*
 * Static setters that write LoginViewModel's package-private fields. They do no null checks and
 * rely on DaggerLoginActivityComponent to check each value before calling them.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class LoginViewModel_MembersInjector {

  public static void injectStartUpRepository(
      LoginViewModel instance, StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }

  public static void injectClientConfigDataSource(
      LoginViewModel instance, ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }
}
