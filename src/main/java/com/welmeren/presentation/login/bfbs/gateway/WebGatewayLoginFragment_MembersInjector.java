/*
 * Stores the given shared-preference data source in the login fragment's sharedPrefDataSource
 * field, with no checks on either argument.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

public final class WebGatewayLoginFragment_MembersInjector {
  public static void injectSharedPrefDataSource(WebGatewayLoginFragment instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }
}
