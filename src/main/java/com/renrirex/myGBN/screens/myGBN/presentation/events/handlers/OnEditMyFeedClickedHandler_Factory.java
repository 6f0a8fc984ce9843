/*
 * Builds OnEditMyFeedClickedHandler objects from a coroutine scope provider and a navigator
 * provider. Each get call draws a value from both, scope first, and constructs a new handler
 * through newInstance.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers;

import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnEditMyFeedClickedHandler_Factory implements Factory<OnEditMyFeedClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private OnEditMyFeedClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnEditMyFeedClickedHandler get() {
    return newInstance(viewModelScopeProvider.get(), navigatorProvider.get());
  }

  public static OnEditMyFeedClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    return new OnEditMyFeedClickedHandler_Factory(viewModelScopeProvider, navigatorProvider);
  }

  /**
   * Here the scope comes before the navigator, the reverse of the category-change handler's
   * factory.
   */
  public static OnEditMyFeedClickedHandler newInstance(CoroutineScope viewModelScope,
      Navigator navigator) {
    return new OnEditMyFeedClickedHandler(viewModelScope, navigator);
  }
}
