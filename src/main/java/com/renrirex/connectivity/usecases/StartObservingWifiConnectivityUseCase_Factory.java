/*
 * Dagger factory that builds StartObservingWifiConnectivityUseCase around a ConnectivityService.
 * The factory from create keeps the service provider. Each get reads the provider and passes the
 * service to newInstance, which always calls the constructor, so each request yields a new use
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
public final class StartObservingWifiConnectivityUseCase_Factory implements Factory<StartObservingWifiConnectivityUseCase> {
  private final Provider<ConnectivityService> connectivityServiceProvider;

  private StartObservingWifiConnectivityUseCase_Factory(
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public StartObservingWifiConnectivityUseCase get() {
    // Reading the provider here rather than in the constructor means the service is resolved at
    // each get call.
    return newInstance(connectivityServiceProvider.get());
  }

  public static StartObservingWifiConnectivityUseCase_Factory create(
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new StartObservingWifiConnectivityUseCase_Factory(connectivityServiceProvider);
  }

  public static StartObservingWifiConnectivityUseCase newInstance(
      ConnectivityService connectivityService) {
    return new StartObservingWifiConnectivityUseCase(connectivityService);
  }
}
