/*
 * Builds MainActivityViewModel instances for Dagger from twenty providers, one per constructor
 * dependency: navigation, layout contract sync, top stories, analytics, onboarding preferences,
 * user and auth use cases and stores, section and category data, registration wall, billing,
 * subscription sync and deeplink tracking. create wraps the providers in a factory once, and each
 * later get() resolves every provider and hands the results to newInstance, which calls the
 * constructor. The factory keeps no state beyond the final provider references, so one factory can
 * serve any number of get() calls. newInstance also works on its own with ready objects, skipping
 * the providers.
 */
package com.renrirex.selrivik.presentation.main.presentation;

import com.renrirex.billing.BillingService;
import com.renrirex.core.navigation.DeeplinkNavigationTracker;
import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.data.service.CategoryParametrizationService;
import com.renrirex.data.service.GbnAuthService;
import com.renrirex.data.service.RegistrationWallService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository;
import com.renrirex.domain.repositories.TopStoriesRepository;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.GetUserIdUseCase;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.LogoutUserUseCase;
import com.renrirex.domain.usecases.SyncActiveSubscriptionUseCase;
import com.renrirex.domain.usecases.SyncLayoutContractWithResultUseCase;
import com.renrirex.domain.usecases.SyncSectionsUseCase;
import com.renrirex.domain.usecases.SyncUserUseCase;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Fields follow the order of the MainActivityViewModel constructor's parameters, and get() reads
   * them in that same order.
   */
  private final Provider<MainNavigator> navigatorProvider;

  /**
   * The field name drops the UseCase suffix that the newInstance parameter carries. The two are
   * matched by position in the argument list, not by name.
   */
  private final Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractWithResultProvider;

  private final Provider<TopStoriesRepository> topStoriesRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  /**
   * Four user-related use cases come in a row: logged-in check, email, id and sync. All twenty
   * dependency types are distinct, so a misplaced argument fails to compile rather than silently
   * swapping values.
   */
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  private final Provider<SyncUserUseCase> syncUserUseCaseProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnAuthService> gbnAuthServiceProvider;

  private final Provider<LogoutUserUseCase> logoutUserUseCaseProvider;

  /**
   * As with the layout contract use case, the sync-sections and refresh-token providers use
   * shorter names than their newInstance parameters.
   */
  private final Provider<SyncSectionsUseCase> syncSectionsProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  /**
   * A repository and a service for parametrized categories arrive as two separate arguments, at
   * positions fifteen and sixteen.
   */
  private final Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider;

  private final Provider<CategoryParametrizationService> categoryParametrizationServiceProvider;

  private final Provider<RegistrationWallService> registrationWallServiceProvider;

  /**
   * The billing service and the active-subscription sync use case sit next to each other, at
   * positions eighteen and nineteen.
   */
  private final Provider<BillingService> billingServiceProvider;

  private final Provider<SyncActiveSubscriptionUseCase> syncActiveSubscriptionUseCaseProvider;

  /**
   * This is the last parameter in every list here. Adding a dependency means extending the field
   * list, the constructor, get(), create and newInstance in step.
   */
  private final Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider;

  /**
   * Private, so create is the only way to obtain the factory. It only stores the twenty providers
   * and calls none of them, so building the factory resolves no dependency, and a null provider
   * goes unnoticed until get() calls it.
   */
  private MainActivityViewModel_Factory(Provider<MainNavigator> navigatorProvider,
      Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractWithResultProvider,
      Provider<TopStoriesRepository> topStoriesRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<SyncSectionsUseCase> syncSectionsProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider,
      Provider<CategoryParametrizationService> categoryParametrizationServiceProvider,
      Provider<RegistrationWallService> registrationWallServiceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<SyncActiveSubscriptionUseCase> syncActiveSubscriptionUseCaseProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider) {
    // These are plain reference copies; because the fields are final, the set of providers is
    // fixed for the factory's lifetime.
    this.navigatorProvider = navigatorProvider;
    this.syncLayoutContractWithResultProvider = syncLayoutContractWithResultProvider;
    this.topStoriesRepositoryProvider = topStoriesRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
    this.syncUserUseCaseProvider = syncUserUseCaseProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnAuthServiceProvider = gbnAuthServiceProvider;
    this.logoutUserUseCaseProvider = logoutUserUseCaseProvider;
    this.syncSectionsProvider = syncSectionsProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
    this.parametrizedCategoriesDatabaseRepositoryProvider = parametrizedCategoriesDatabaseRepositoryProvider;
    this.categoryParametrizationServiceProvider = categoryParametrizationServiceProvider;
    this.registrationWallServiceProvider = registrationWallServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.syncActiveSubscriptionUseCaseProvider = syncActiveSubscriptionUseCaseProvider;
    this.deeplinkNavigationTrackerProvider = deeplinkNavigationTrackerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Calls get() on all twenty providers, left to right as Java evaluates arguments, before the
    // constructor runs. If any provider throws, the providers after it are skipped and no view
    // model is created. Every call builds a new MainActivityViewModel; whether dependencies are
    // shared between calls depends on each provider's own scoping, not on this factory.
    return newInstance(navigatorProvider.get(), syncLayoutContractWithResultProvider.get(), topStoriesRepositoryProvider.get(), analyticsLoggerProvider.get(), onboardingPreferencesProvider.get(), isUserLoggedInUseCaseProvider.get(), getUserEmailUseCaseProvider.get(), getUserIdUseCaseProvider.get(), syncUserUseCaseProvider.get(), authDataStoreProvider.get(), gbnAuthServiceProvider.get(), logoutUserUseCaseProvider.get(), syncSectionsProvider.get(), updateRefreshTokenIfNeededProvider.get(), parametrizedCategoriesDatabaseRepositoryProvider.get(), categoryParametrizationServiceProvider.get(), registrationWallServiceProvider.get(), billingServiceProvider.get(), syncActiveSubscriptionUseCaseProvider.get(), deeplinkNavigationTrackerProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory. Calling it twice gives two
   * independent factories that share the same provider objects.
   */
  public static MainActivityViewModel_Factory create(Provider<MainNavigator> navigatorProvider,
      Provider<SyncLayoutContractWithResultUseCase> syncLayoutContractWithResultProvider,
      Provider<TopStoriesRepository> topStoriesRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<SyncSectionsUseCase> syncSectionsProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider,
      Provider<CategoryParametrizationService> categoryParametrizationServiceProvider,
      Provider<RegistrationWallService> registrationWallServiceProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<SyncActiveSubscriptionUseCase> syncActiveSubscriptionUseCaseProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider) {
    // Arguments pass straight through, in the same order as the parameters.
    return new MainActivityViewModel_Factory(navigatorProvider, syncLayoutContractWithResultProvider, topStoriesRepositoryProvider, analyticsLoggerProvider, onboardingPreferencesProvider, isUserLoggedInUseCaseProvider, getUserEmailUseCaseProvider, getUserIdUseCaseProvider, syncUserUseCaseProvider, authDataStoreProvider, gbnAuthServiceProvider, logoutUserUseCaseProvider, syncSectionsProvider, updateRefreshTokenIfNeededProvider, parametrizedCategoriesDatabaseRepositoryProvider, categoryParametrizationServiceProvider, registrationWallServiceProvider, billingServiceProvider, syncActiveSubscriptionUseCaseProvider, deeplinkNavigationTrackerProvider);
  }

  public static MainActivityViewModel newInstance(MainNavigator navigator,
      SyncLayoutContractWithResultUseCase syncLayoutContractWithResultUseCase,
      TopStoriesRepository topStoriesRepository, AnalyticsLogger analyticsLogger,
      OnboardingPreferences onboardingPreferences, IsUserLoggedInUseCase isUserLoggedInUseCase,
      GetUserEmailUseCase getUserEmailUseCase, GetUserIdUseCase getUserIdUseCase,
      SyncUserUseCase syncUserUseCase, AuthDataStore authDataStore, GbnAuthService gbnAuthService,
      LogoutUserUseCase logoutUserUseCase, SyncSectionsUseCase syncSectionsUseCase,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeededUseCase,
      ParametrizedCategoriesDatabaseRepository parametrizedCategoriesDatabaseRepository,
      CategoryParametrizationService categoryParametrizationService,
      RegistrationWallService registrationWallService, BillingService billingService,
      SyncActiveSubscriptionUseCase syncActiveSubscriptionUseCase,
      DeeplinkNavigationTracker deeplinkNavigationTracker) {
    // A direct constructor call with ready objects. get() uses it, and it can also build a view
    // model on its own without providers. It adds no checks, so null arguments reach the
    // constructor unchanged.
    return new MainActivityViewModel(navigator, syncLayoutContractWithResultUseCase, topStoriesRepository, analyticsLogger, onboardingPreferences, isUserLoggedInUseCase, getUserEmailUseCase, getUserIdUseCase, syncUserUseCase, authDataStore, gbnAuthService, logoutUserUseCase, syncSectionsUseCase, updateRefreshTokenIfNeededUseCase, parametrizedCategoriesDatabaseRepository, categoryParametrizationService, registrationWallService, billingService, syncActiveSubscriptionUseCase, deeplinkNavigationTracker);
  }
}
