/*
 * Builds PresenterUiComponentStateHolderImpl for Dagger from a single PresenterStateFactory
 * dependency. create stores the provider, get resolves it on each request and passes it to
 * newInstance, and newInstance calls the holder's constructor with that factory.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.ui;

import com.renrirex.article.presentation.screens.presenter.presentation.state.factory.PresenterStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresenterUiComponentStateHolderImpl_Factory implements Factory<PresenterUiComponentStateHolderImpl> {
  private final Provider<PresenterStateFactory> factoryProvider;

  private PresenterUiComponentStateHolderImpl_Factory(
      Provider<PresenterStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PresenterUiComponentStateHolderImpl get() {
    // The PresenterStateFactory is fetched again on each call, so each new holder gets whatever
    // the provider yields at that moment.
    return newInstance(factoryProvider.get());
  }

  public static PresenterUiComponentStateHolderImpl_Factory create(
      Provider<PresenterStateFactory> factoryProvider) {
    return new PresenterUiComponentStateHolderImpl_Factory(factoryProvider);
  }

  public static PresenterUiComponentStateHolderImpl newInstance(PresenterStateFactory factory) {
    return new PresenterUiComponentStateHolderImpl(factory);
  }
}
