/*
 * Builds AuthenticationViewModel instances for Dagger. The factory holds eleven providers, one for
 * each constructor dependency. get() pulls one value from each provider in field order and passes
 * them to newInstance, which calls the constructor. create is the only way to obtain a factory
 * from outside because the constructor is private, while newInstance lets callers that already
 * hold every dependency skip the providers.
 */
package com.galvanex.authentication.presentation;

import com.galvanex.authentication.domain.usecase.PasskeyLoginUseCase;
import com.galvanex.authentication.infrastructure.google.GoogleAuthClient;
import com.renrirex.core.onboarding.OnboardingAuthBridge;
import com.renrirex.core.passkey.PasskeyClient;
import com.renrirex.data.service.GbnAuthService;
import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.SyncPushwooshRegistrationMembershipUseCase;
import com.renrirex.domain.usecases.SyncUserUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  /**
   * The providers themselves are stored rather than their values, so no dependency is resolved
   * when the factory is built; resolution waits until get() runs.
   */
  private final Provider<GbnAuthService> authServiceProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<SyncUserUseCase> syncUserProvider;

  private final Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider;

  private final Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GoogleAuthClient> googleAuthClientProvider;

  private final Provider<PasskeyLoginUseCase> passkeyLoginUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PasskeyClient> passkeyClientProvider;

  /**
   * Private, so factories come only from create, which passes the providers through unchanged and
   * in the same order.
   */
  private AuthenticationViewModel_Factory(Provider<GbnAuthService> authServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<SyncUserUseCase> syncUserProvider,
      Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider,
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GoogleAuthClient> googleAuthClientProvider,
      Provider<PasskeyLoginUseCase> passkeyLoginUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PasskeyClient> passkeyClientProvider) {
    this.authServiceProvider = authServiceProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.syncUserProvider = syncUserProvider;
    this.syncPushwooshRegistrationMembershipProvider = syncPushwooshRegistrationMembershipProvider;
    this.onboardingAuthBridgeProvider = onboardingAuthBridgeProvider;
    this.navigatorProvider = navigatorProvider;
    this.googleAuthClientProvider = googleAuthClientProvider;
    this.passkeyLoginUseCaseProvider = passkeyLoginUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.passkeyClientProvider = passkeyClientProvider;
  }

  @Override
  public AuthenticationViewModel get() {
    // Each call invokes all eleven providers once, left to right, and builds a new view model with
    // new. If any provider throws, the providers after it are not called and no view model is
    // constructed.
    return newInstance(authServiceProvider.get(), gbnUserServiceProvider.get(), authDataStoreProvider.get(), syncUserProvider.get(), syncPushwooshRegistrationMembershipProvider.get(), onboardingAuthBridgeProvider.get(), navigatorProvider.get(), googleAuthClientProvider.get(), passkeyLoginUseCaseProvider.get(), userRepositoryProvider.get(), passkeyClientProvider.get());
  }

  /**
   * Returns a new factory on each call instead of a shared one, because each factory carries its
   * own set of providers; the key-module factory has no state and can share one instance.
   */
  public static AuthenticationViewModel_Factory create(Provider<GbnAuthService> authServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<SyncUserUseCase> syncUserProvider,
      Provider<SyncPushwooshRegistrationMembershipUseCase> syncPushwooshRegistrationMembershipProvider,
      Provider<OnboardingAuthBridge> onboardingAuthBridgeProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GoogleAuthClient> googleAuthClientProvider,
      Provider<PasskeyLoginUseCase> passkeyLoginUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PasskeyClient> passkeyClientProvider) {
    return new AuthenticationViewModel_Factory(authServiceProvider, gbnUserServiceProvider, authDataStoreProvider, syncUserProvider, syncPushwooshRegistrationMembershipProvider, onboardingAuthBridgeProvider, navigatorProvider, googleAuthClientProvider, passkeyLoginUseCaseProvider, userRepositoryProvider, passkeyClientProvider);
  }

  /**
   * The argument order must match both the call in get() and the constructor call below, and each
   * parameter name mirrors its provider field, for example syncUser comes from syncUserProvider.
   */
  public static AuthenticationViewModel newInstance(GbnAuthService authService,
      GbnUserService gbnUserService, AuthDataStore authDataStore, SyncUserUseCase syncUser,
      SyncPushwooshRegistrationMembershipUseCase syncPushwooshRegistrationMembership,
      OnboardingAuthBridge onboardingAuthBridge, Navigator navigator,
      GoogleAuthClient googleAuthClient, PasskeyLoginUseCase passkeyLoginUseCase,
      UserRepository userRepository, PasskeyClient passkeyClient) {
    return new AuthenticationViewModel(authService, gbnUserService, authDataStore, syncUser, syncPushwooshRegistrationMembership, onboardingAuthBridge, navigator, googleAuthClient, passkeyLoginUseCase, userRepository, passkeyClient);
  }
}
