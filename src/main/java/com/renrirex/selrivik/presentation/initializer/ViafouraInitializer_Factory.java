/*
 * Supplies ViafouraInitializer objects to Dagger from a single ViafouraService provider; each
 * get() resolves the service and wraps it in a new initializer through newInstance.
 */
package com.renrirex.selrivik.presentation.initializer;

import com.renrirex.data.service.ViafouraService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViafouraInitializer_Factory implements Factory<ViafouraInitializer> {
  private final Provider<ViafouraService> viafouraServiceProvider;

  private ViafouraInitializer_Factory(Provider<ViafouraService> viafouraServiceProvider) {
    this.viafouraServiceProvider = viafouraServiceProvider;
  }

  @Override
  public ViafouraInitializer get() {
    // The service is looked up on every call rather than once when the factory is created, so its
    // lifetime follows the provider's scope.
    return newInstance(viafouraServiceProvider.get());
  }

  public static ViafouraInitializer_Factory create(
      Provider<ViafouraService> viafouraServiceProvider) {
    return new ViafouraInitializer_Factory(viafouraServiceProvider);
  }

  public static ViafouraInitializer newInstance(ViafouraService viafouraService) {
    return new ViafouraInitializer(viafouraService);
  }
}
