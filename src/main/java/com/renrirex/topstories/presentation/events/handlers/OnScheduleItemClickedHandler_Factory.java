/*
 * Creates OnScheduleItemClickedHandler objects for Dagger from providers of a MainNavigator, a
 * Navigator and a CoroutineScope; get() resolves them and newInstance passes them to the handler's
 * constructor.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnScheduleItemClickedHandler_Factory implements Factory<OnScheduleItemClickedHandler> {
  // MainNavigator and Navigator are separate types with separate providers; the handler receives
  // both, as its first and second arguments.
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnScheduleItemClickedHandler_Factory(Provider<MainNavigator> mainNavigatorProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnScheduleItemClickedHandler get() {
    // Resolves the three providers in order on every call, returning a new handler each time.
    return newInstance(mainNavigatorProvider.get(), navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnScheduleItemClickedHandler_Factory create(
      Provider<MainNavigator> mainNavigatorProvider, Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnScheduleItemClickedHandler_Factory(mainNavigatorProvider, navigatorProvider, viewModelScopeProvider);
  }

  // Same argument order as the constructor: main navigator, navigator, then scope.
  public static OnScheduleItemClickedHandler newInstance(MainNavigator mainNavigator,
      Navigator navigator, CoroutineScope viewModelScope) {
    return new OnScheduleItemClickedHandler(mainNavigator, navigator, viewModelScope);
  }
}
