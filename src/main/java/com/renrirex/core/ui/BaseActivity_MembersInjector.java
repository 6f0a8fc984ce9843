/*
 * Injects the SourcePointConfiguration and SourcePointConsentProvider fields into a BaseActivity.
 * The two providers are kept from create. injectMembers asks each provider for a value and assigns
 * it through the public static setters. Those setters can also be called on their own to set one
 * inherited field directly.
 */
package com.renrirex.core.ui;

import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration;
import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SourcePointConfiguration> spConfigurationProvider;

  private final Provider<SourcePointConsentProvider> sourcePointConsentProvider;

  private BaseActivity_MembersInjector(
      Provider<SourcePointConfiguration> spConfigurationProvider,
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    this.spConfigurationProvider = spConfigurationProvider;
    this.sourcePointConsentProvider = sourcePointConsentProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The fields are written in a fixed order, so if the consent provider's get throws, the
    // configuration field is already set.
    injectSpConfiguration(instance, spConfigurationProvider.get());
    injectSourcePointConsentProvider(instance, sourcePointConsentProvider.get());
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SourcePointConfiguration> spConfigurationProvider,
      Provider<SourcePointConsentProvider> sourcePointConsentProvider) {
    return new BaseActivity_MembersInjector(spConfigurationProvider, sourcePointConsentProvider);
  }

  public static void injectSpConfiguration(BaseActivity instance,
      SourcePointConfiguration spConfiguration) {
    // Repeated calls replace the previous value without checking it.
    instance.spConfiguration = spConfiguration;
  }

  public static void injectSourcePointConsentProvider(BaseActivity instance,
      SourcePointConsentProvider sourcePointConsentProvider) {
    instance.sourcePointConsentProvider = sourcePointConsentProvider;
  }
}
