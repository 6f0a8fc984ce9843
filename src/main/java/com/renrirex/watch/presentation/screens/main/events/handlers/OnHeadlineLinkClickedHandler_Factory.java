/*
 * Builds OnHeadlineLinkClickedHandler from a UI components state holder, a coroutine scope and a
 * navigator. create stores the three providers. Each get resolves them and passes them to
 * newInstance, which constructs the handler.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnHeadlineLinkClickedHandler_Factory implements Factory<OnHeadlineLinkClickedHandler> {
  private final Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  // Takes the scope before the navigator, the reverse of the category handler's factory, so the
  // order here must follow this handler's own constructor.
  private OnHeadlineLinkClickedHandler_Factory(
      Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    this.watchUiComponentsStateHolderProvider = watchUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnHeadlineLinkClickedHandler get() {
    // Each call constructs a new handler with freshly resolved values, in the order state holder,
    // scope, navigator.
    return newInstance(watchUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get());
  }

  public static OnHeadlineLinkClickedHandler_Factory create(
      Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    return new OnHeadlineLinkClickedHandler_Factory(watchUiComponentsStateHolderProvider, viewModelScopeProvider, navigatorProvider);
  }

  // get and any direct caller both use this single constructor call, so a constructor change needs
  // updating only here, in get and in create.
  public static OnHeadlineLinkClickedHandler newInstance(
      FeatureUiComponentsStateHolder watchUiComponentsStateHolder, CoroutineScope viewModelScope,
      Navigator navigator) {
    return new OnHeadlineLinkClickedHandler(watchUiComponentsStateHolder, viewModelScope, navigator);
  }
}
