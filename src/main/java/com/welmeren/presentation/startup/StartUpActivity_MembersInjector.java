/*
 * Stores the given ClientConfigDataSource in StartUpActivity's public field, overwriting any
 * earlier value without checking it.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.data.models.ClientConfigDataSource;

public final class StartUpActivity_MembersInjector {
  public static void injectClientConfigDataSource(StartUpActivity instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }
}
