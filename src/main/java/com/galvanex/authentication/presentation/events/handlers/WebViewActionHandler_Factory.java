/*
 * Builds WebViewActionHandler instances from six dependencies: a navigator, user-sync and
 * registration-membership-sync use cases, a token-saving use case, an onboarding bridge and a
 * coroutine scope. The providers are kept unresolved until get() runs. get() resolves all six in
 * field order and passes them to newInstance, which calls the handler's constructor. create is the
 * public way to obtain the factory because its constructor is private.
 */
package com.galvanex.authentication.presentation.events.handlers;

import com.galvanex.authentication.domain.usecase.SaveTokenUseCase;
import com.renrirex.core.onboarding.OnboardingAuthBridge;
import com.renrirex.domain.usecases.SyncPushwooshRegistrationMembershipUseCase;
import com.renrirex.domain.usecases.SyncUserUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class WebViewActionHandler_Factory implements Factory<WebViewActionHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SyncUserUseCase> syncUserProvider;

  private final Provider<SaveTokenUseCase> saveTokenProvider;

  /**
   * Supplies whichever CoroutineScope the graph binds for this parameter, and the handler receives
   * it as viewModelScope. Which scope that is, and how long it lives, is decided by the binding
   * and not here.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider;

  private final Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider;

  private WebViewActionHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<SyncUserUseCase> syncUserProvider, Provider<SaveTokenUseCase> saveTokenProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider) {
    this.navigatorProvider = navigatorProvider;
    this.syncUserProvider = syncUserProvider;
    this.saveTokenProvider = saveTokenProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.onboardingAuthBridgeProvider = onboardingAuthBridgeProvider;
    this.syncPushwooshRegistrationMembershipProvider = syncPushwooshRegistrationMembershipProvider;
  }

  @Override
  public WebViewActionHandler get() {
    // Makes one lookup per provider on each call, left to right. An exception from any provider
    // stops the call before the handler is constructed, and each successful call yields a new
    // handler.
    return newInstance(navigatorProvider.get(), syncUserProvider.get(), saveTokenProvider.get(), viewModelScopeProvider.get(), onboardingAuthBridgeProvider.get(), syncPushwooshRegistrationMembershipProvider.get());
  }

  public static WebViewActionHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SyncUserUseCase> syncUserProvider, Provider<SaveTokenUseCase> saveTokenProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider) {
    return new WebViewActionHandler_Factory(navigatorProvider, syncUserProvider, saveTokenProvider, viewModelScopeProvider, onboardingAuthBridgeProvider, syncPushwooshRegistrationMembershipProvider);
  }

  /**
   * The parameter order mirrors the fields and the constructor call, and every argument is passed
   * through unchanged.
   */
  public static WebViewActionHandler newInstance(Navigator navigator,
      SyncUserUseCase syncUser, SaveTokenUseCase saveToken, CoroutineScope viewModelScope,
      OnboardingAuthBridge onboardingAuthBridge,
      SyncPushwooshRegistrationMembershipUseCase syncPushwooshRegistrationMembership) {
    return new WebViewActionHandler(navigator, syncUser, saveToken, viewModelScope, onboardingAuthBridge, syncPushwooshRegistrationMembership);
  }
}
