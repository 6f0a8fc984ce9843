/*
 * Supplies MailSenderImpl objects built around the Android Resources that the stored provider
 * returns.
 */
package com.renrirex.screens.reportissue.utilities;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailSenderImpl_Factory implements Factory<MailSenderImpl> {
  private final Provider<Resources> resourcesProvider;

  private MailSenderImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MailSenderImpl get() {
    // Resources are fetched anew on each call and passed to the constructor.
    return newInstance(resourcesProvider.get());
  }

  public static MailSenderImpl_Factory create(Provider<Resources> resourcesProvider) {
    return new MailSenderImpl_Factory(resourcesProvider);
  }

  public static MailSenderImpl newInstance(Resources resources) {
    return new MailSenderImpl(resources);
  }
}
