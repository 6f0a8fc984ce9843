/*
 * Builds OpenUrlInBrowserUseCase objects for Dagger from a Context provider and a MainNavigator
 * provider. create only stores the providers. Every get reads both again and calls newInstance,
 * which passes them to the use case constructor in that order, so each call yields a distinct use
 * case.
 */
package com.renrirex.core.usecases;

import android.content.Context;

import com.renrirex.core.navigation.MainNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OpenUrlInBrowserUseCase_Factory implements Factory<OpenUrlInBrowserUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<MainNavigator> navigatorProvider;

  private OpenUrlInBrowserUseCase_Factory(Provider<Context> contextProvider,
      Provider<MainNavigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OpenUrlInBrowserUseCase get() {
    return newInstance(contextProvider.get(), navigatorProvider.get());
  }

  public static OpenUrlInBrowserUseCase_Factory create(Provider<Context> contextProvider,
      Provider<MainNavigator> navigatorProvider) {
    return new OpenUrlInBrowserUseCase_Factory(contextProvider, navigatorProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static OpenUrlInBrowserUseCase newInstance(Context context, MainNavigator navigator) {
    return new OpenUrlInBrowserUseCase(context, navigator);
  }
}
