/*
 * Sets the authentication repository on a BaseLogoutViewModel by writing its public field
 * directly.
 */
package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;

public final class BaseLogoutViewModel_MembersInjector {
  public static void injectRepository(BaseLogoutViewModel instance, AuthRepository repository) {
    instance.authRepository = repository;
  }

}
