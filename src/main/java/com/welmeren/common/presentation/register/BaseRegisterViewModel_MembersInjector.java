/*
 * Writes the three dependency fields of an already built BaseRegisterViewModel, one static method
 * per field; sharing its package lets it set the package-private fields directly.
 */
package com.welmeren.common.presentation.register;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;

public final class BaseRegisterViewModel_MembersInjector {
  /**
   * These methods only assign, with no null check, so a null argument leaves the field null.
   */
  public static void injectAuthRepository(BaseRegisterViewModel instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSharedPrefDataSource(BaseRegisterViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectStartUpRepository(BaseRegisterViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }
}
