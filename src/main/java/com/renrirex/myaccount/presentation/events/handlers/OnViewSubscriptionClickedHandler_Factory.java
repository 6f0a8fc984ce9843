/*
 * Assembles OnViewSubscriptionClickedHandler objects from five providers: a membership lookup use
 * case, a browser URL opener, a navigator, the account state holder and a coroutine scope. create
 * keeps the providers unresolved. get resolves all five in that order on every call, and
 * newInstance is the only place the handler constructor is invoked. Arguments are positional
 * throughout, so a change to the handler's constructor must be mirrored in the fields,
 * constructor, create, get and newInstance together.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.core.usecases.OpenUrlInBrowserUseCase;
import com.renrirex.domain.usecases.GetMembershipUseCase;
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnViewSubscriptionClickedHandler_Factory implements Factory<OnViewSubscriptionClickedHandler> {
  private final Provider<GetMembershipUseCase> getMembershipProvider;

  private final Provider<OpenUrlInBrowserUseCase> openUrlProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Yields the same AccountUiComponentStateHolder type that AccountStateProvider_Factory also
   * takes.
   */
  private final Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnViewSubscriptionClickedHandler_Factory(
      Provider<GetMembershipUseCase> getMembershipProvider,
      Provider<OpenUrlInBrowserUseCase> openUrlProvider, Provider<Navigator> navigatorProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.getMembershipProvider = getMembershipProvider;
    this.openUrlProvider = openUrlProvider;
    this.navigatorProvider = navigatorProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnViewSubscriptionClickedHandler get() {
    // Five provider lookups happen here per call, in field order; if any of them throws, the
    // exception leaves get before the handler is constructed.
    return newInstance(getMembershipProvider.get(), openUrlProvider.get(), navigatorProvider.get(), uiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnViewSubscriptionClickedHandler_Factory create(
      Provider<GetMembershipUseCase> getMembershipProvider,
      Provider<OpenUrlInBrowserUseCase> openUrlProvider, Provider<Navigator> navigatorProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnViewSubscriptionClickedHandler_Factory(getMembershipProvider, openUrlProvider, navigatorProvider, uiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Takes resolved dependencies in the same order get passes them, with the scope last.
   */
  public static OnViewSubscriptionClickedHandler newInstance(GetMembershipUseCase getMembership,
      OpenUrlInBrowserUseCase openUrl, Navigator navigator,
      AccountUiComponentStateHolder uiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnViewSubscriptionClickedHandler(getMembership, openUrl, navigator, uiComponentStateHolder, viewModelScope);
  }
}
