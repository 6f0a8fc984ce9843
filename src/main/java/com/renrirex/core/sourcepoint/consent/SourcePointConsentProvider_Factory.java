/*
 * Builds SourcePointConsentProvider objects for Dagger from two providers, one for a Context and
 * one for a SourcePointConfiguration. create only stores the providers. Each get asks both
 * providers for their current values and passes them to newInstance. Nothing is cached here, so
 * whether the consent provider shares objects depends on what those providers return.
 */
package com.renrirex.core.sourcepoint.consent;

import android.content.Context;

import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourcePointConsentProvider_Factory implements Factory<SourcePointConsentProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SourcePointConfiguration> spConfigurationProvider;

  private SourcePointConsentProvider_Factory(Provider<Context> contextProvider,
      Provider<SourcePointConfiguration> spConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.spConfigurationProvider = spConfigurationProvider;
  }

  @Override
  public SourcePointConsentProvider get() {
    // The Context is fetched before the configuration; if either provider throws, no consent
    // provider is constructed.
    return newInstance(contextProvider.get(), spConfigurationProvider.get());
  }

  public static SourcePointConsentProvider_Factory create(Provider<Context> contextProvider,
      Provider<SourcePointConfiguration> spConfigurationProvider) {
    return new SourcePointConsentProvider_Factory(contextProvider, spConfigurationProvider);
  }

  public static SourcePointConsentProvider newInstance(Context context,
      SourcePointConfiguration spConfiguration) {
    return new SourcePointConsentProvider(context, spConfiguration);
  }
}
