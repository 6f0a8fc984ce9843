/*
 * Builds OnCategoryChangeClickedHandler objects from three providers: the MyGBN UI components
 * state holder, a navigator and the view model's coroutine scope. get draws one value from each
 * provider per call and passes them to newInstance, which invokes the handler's constructor in
 * that same order, so each get creates a new handler. create wraps the private constructor.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers;

import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolder;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCategoryChangeClickedHandler_Factory implements Factory<OnCategoryChangeClickedHandler> {
  private final Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCategoryChangeClickedHandler_Factory(
      Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    this.myGBNUiComponentsStateHolderProvider = myGBNUiComponentsStateHolderProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCategoryChangeClickedHandler get() {
    // The argument order is state holder, navigator, scope, as newInstance declares, and calling
    // get twice yields two handlers.
    return newInstance(myGBNUiComponentsStateHolderProvider.get(), navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnCategoryChangeClickedHandler_Factory create(
      Provider<MyGBNUiComponentsStateHolder> myGBNUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCategoryChangeClickedHandler_Factory(myGBNUiComponentsStateHolderProvider, navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Lets callers with ready dependencies build a handler without any provider.
   */
  public static OnCategoryChangeClickedHandler newInstance(
      MyGBNUiComponentsStateHolder myGBNUiComponentsStateHolder, Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCategoryChangeClickedHandler(myGBNUiComponentsStateHolder, navigator, viewModelScope);
  }
}
