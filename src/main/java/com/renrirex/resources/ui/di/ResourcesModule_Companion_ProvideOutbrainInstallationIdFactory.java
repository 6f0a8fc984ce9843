/*
 * Supplies a String id to Dagger by passing the Resources from its provider to the module's
 * installation-id method and rejecting a null result.
 */
package com.renrirex.resources.ui.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourcesModule_Companion_ProvideOutbrainInstallationIdFactory implements Factory<String> {
  private final Provider<Resources> resourcesProvider;

  private ResourcesModule_Companion_ProvideOutbrainInstallationIdFactory(
      Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources is fetched again on each get, and the module method runs again, so nothing is
    // cached here.
    return provideOutbrainInstallationId(resourcesProvider.get());
  }

  public static ResourcesModule_Companion_ProvideOutbrainInstallationIdFactory create(
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_Companion_ProvideOutbrainInstallationIdFactory(resourcesProvider);
  }

  public static String provideOutbrainInstallationId(Resources resources) {
    // A null id from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.provideOutbrainInstallationId(resources));
  }
}
