/*
 * Supplies a String id to Dagger by passing the Resources from its provider to the module's
 * publisher-id method and rejecting a null result.
 */
package com.renrirex.resources.ui.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourcesModule_Companion_ProvideTaboolaPublisherIdFactory implements Factory<String> {
  private final Provider<Resources> resourcesProvider;

  private ResourcesModule_Companion_ProvideTaboolaPublisherIdFactory(
      Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources is fetched again on each get, and the module method runs again, so nothing is
    // cached here.
    return provideTaboolaPublisherId(resourcesProvider.get());
  }

  public static ResourcesModule_Companion_ProvideTaboolaPublisherIdFactory create(
      Provider<Resources> resourcesProvider) {
    return new ResourcesModule_Companion_ProvideTaboolaPublisherIdFactory(resourcesProvider);
  }

  public static String provideTaboolaPublisherId(Resources resources) {
    // A null id from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.provideTaboolaPublisherId(resources));
  }
}
