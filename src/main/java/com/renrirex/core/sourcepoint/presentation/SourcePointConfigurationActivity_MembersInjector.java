/*
 * Fills the spConfiguration and sourcePointConsentProvider fields of a
 * SourcePointConfigurationActivity after the activity has been created. injectMembers takes one
 * value from each stored provider and hands it to the static setters, which write straight into
 * the fields. Those fields must therefore be visible from this package. Either static setter can
 * also be called on its own to set a single field.
 */
package com.renrirex.core.sourcepoint.presentation;

import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration;
import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SourcePointConfigurationActivity_MembersInjector implements MembersInjector<SourcePointConfigurationActivity> {
  private final Provider<SourcePointConfiguration> spConfigurationProvider;

  private final Provider<SourcePointConsentProvider> sourcePointConsentProvider;

  private SourcePointConfigurationActivity_MembersInjector(
      Provider<SourcePointConfiguration> spConfigurationProvider,
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    this.spConfigurationProvider = spConfigurationProvider;
    this.sourcePointConsentProvider = sourcePointConsentProvider;
  }

  @Override
  public void injectMembers(SourcePointConfigurationActivity instance) {
    // The configuration is set before the consent provider, and each get may or may not return a
    // new object depending on the provider.
    injectSpConfiguration(instance, spConfigurationProvider.get());
    injectSourcePointConsentProvider(instance, sourcePointConsentProvider.get());
  }

  public static MembersInjector<SourcePointConfigurationActivity> create(
      Provider<SourcePointConfiguration> spConfigurationProvider,
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    return new SourcePointConfigurationActivity_MembersInjector(spConfigurationProvider, sourcePointConsentProvider);
  }

  public static void injectSpConfiguration(SourcePointConfigurationActivity instance,
      SourcePointConfiguration spConfiguration) {
    // Plain assignment with no null check; it overwrites any earlier value.
    instance.spConfiguration = spConfiguration;
  }

  public static void injectSourcePointConsentProvider(SourcePointConfigurationActivity instance,
      SourcePointConsentProvider sourcePointConsentProvider) {
    instance.sourcePointConsentProvider = sourcePointConsentProvider;
  }
}
