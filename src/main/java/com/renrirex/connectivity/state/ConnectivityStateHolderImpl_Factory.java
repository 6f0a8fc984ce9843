/*
 * Dagger factory that builds ConnectivityStateHolderImpl around a ConnectivityService. The factory
 * from create keeps the service provider. Each get reads the provider and hands the result to
 * newInstance, which always calls the constructor, so every get returns a new holder whether or
 * not the service is shared.
 */
package com.renrirex.connectivity.state;

import com.renrirex.connectivity.services.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityStateHolderImpl_Factory implements Factory<ConnectivityStateHolderImpl> {
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private ConnectivityStateHolderImpl_Factory(
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public ConnectivityStateHolderImpl get() {
    // The service is fetched from the provider at each call, so scoping of the service depends on
    // how that provider was bound.
    return newInstance(connectivityServiceProvider.get());
  }

  public static ConnectivityStateHolderImpl_Factory create(
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new ConnectivityStateHolderImpl_Factory(connectivityServiceProvider);
  }

  public static ConnectivityStateHolderImpl newInstance(ConnectivityService connectivityService) {
    return new ConnectivityStateHolderImpl(connectivityService);
  }
}
