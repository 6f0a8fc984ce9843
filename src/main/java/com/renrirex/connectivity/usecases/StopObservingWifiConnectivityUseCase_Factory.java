/*
 * Dagger factory that builds StopObservingWifiConnectivityUseCase around a ConnectivityService.
 * The factory from create keeps the service provider. Each get reads the provider and passes the
 * service to newInstance, which always calls the constructor, so every request creates a new use
 * case object.
 */
package com.renrirex.connectivity.usecases;

import com.renrirex.connectivity.services.ConnectivityService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopObservingWifiConnectivityUseCase_Factory implements Factory<StopObservingWifiConnectivityUseCase> {
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private StopObservingWifiConnectivityUseCase_Factory(
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public StopObservingWifiConnectivityUseCase get() {
    // The service is resolved from the provider at each call rather than once at factory creation.
    return newInstance(connectivityServiceProvider.get());
  }

  public static StopObservingWifiConnectivityUseCase_Factory create(
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new StopObservingWifiConnectivityUseCase_Factory(connectivityServiceProvider);
  }

  public static StopObservingWifiConnectivityUseCase newInstance(
      ConnectivityService connectivityService) {
    return new StopObservingWifiConnectivityUseCase(connectivityService);
  }
}
