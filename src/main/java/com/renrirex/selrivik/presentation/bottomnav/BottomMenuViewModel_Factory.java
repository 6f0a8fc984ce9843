/*
 * Builds BottomMenuViewModel instances from nine Dagger providers. The create method captures the
 * providers. Each get() call pulls one value from every provider and hands them to newInstance,
 * which calls the view model constructor with the same nine arguments in the same order. Because
 * get() builds a new view model every time, any reuse of a single instance is up to whoever calls
 * get().
 */
package com.renrirex.selrivik.presentation.bottomnav;

import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleIdUseCase;
import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.data.service.ArticleDetailsService;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BottomMenuViewModel_Factory implements Factory<BottomMenuViewModel> {
  /**
   * There is one provider field per constructor parameter of BottomMenuViewModel, and each is read
   * only inside get().
   */
  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GetArticleIdUseCase> getArticleIdUseCaseProvider;

  private final Provider<BreakingNewsService> breakingNewsServiceProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private final Provider<ArticleDetailsService> articleDetailsServiceProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserUseCaseProvider;

  /**
   * Private, so callers must go through create, which forwards the providers in exactly this
   * order.
   */
  private BottomMenuViewModel_Factory(Provider<MainNavigator> mainNavigatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GetArticleIdUseCase> getArticleIdUseCaseProvider,
      Provider<BreakingNewsService> breakingNewsServiceProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<ArticleDetailsService> articleDetailsServiceProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserUseCaseProvider) {
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.getArticleIdUseCaseProvider = getArticleIdUseCaseProvider;
    this.breakingNewsServiceProvider = breakingNewsServiceProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
    this.articleDetailsServiceProvider = articleDetailsServiceProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
    this.isPremiumUserUseCaseProvider = isPremiumUserUseCaseProvider;
  }

  @Override
  public BottomMenuViewModel get() {
    // Providers are queried left to right in constructor order. For example, two get() calls yield
    // two view models and query each of the nine providers twice. An exception from any provider
    // aborts the call before a view model is built.
    return newInstance(mainNavigatorProvider.get(), navigatorProvider.get(), getArticleIdUseCaseProvider.get(), breakingNewsServiceProvider.get(), isUserLoggedInUseCaseProvider.get(), onboardingPreferencesProvider.get(), articleDetailsServiceProvider.get(), syncUserAccessDetailsProvider.get(), isPremiumUserUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call. Unlike the no-argument factories in this package, there
   * is no shared instance, because each factory holds its own providers.
   */
  public static BottomMenuViewModel_Factory create(Provider<MainNavigator> mainNavigatorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GetArticleIdUseCase> getArticleIdUseCaseProvider,
      Provider<BreakingNewsService> breakingNewsServiceProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider,
      Provider<ArticleDetailsService> articleDetailsServiceProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserUseCaseProvider) {
    return new BottomMenuViewModel_Factory(mainNavigatorProvider, navigatorProvider, getArticleIdUseCaseProvider, breakingNewsServiceProvider, isUserLoggedInUseCaseProvider, onboardingPreferencesProvider, articleDetailsServiceProvider, syncUserAccessDetailsProvider, isPremiumUserUseCaseProvider);
  }

  /**
   * Being static, this builds a view model from ready values with no providers involved, for
   * example in a test. The parameter order is the contract with the BottomMenuViewModel
   * constructor, and it must be updated whenever that constructor changes.
   */
  public static BottomMenuViewModel newInstance(MainNavigator mainNavigator, Navigator navigator,
      GetArticleIdUseCase getArticleIdUseCase, BreakingNewsService breakingNewsService,
      IsUserLoggedInUseCase isUserLoggedInUseCase,
      OnboardingPreferences onboardingPreferences, ArticleDetailsService articleDetailsService,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase,
      IsPremiumUserUseCase isPremiumUserUseCase) {
    return new BottomMenuViewModel(mainNavigator, navigator, getArticleIdUseCase, breakingNewsService, isUserLoggedInUseCase, onboardingPreferences, articleDetailsService, syncUserAccessDetailsUseCase, isPremiumUserUseCase);
  }
}
