/*
 * Supplies MyAccountViewModel objects to Dagger from eight providers: an EventsDispatcher,
 * SectionsRepository, FavouritesRepository, SyncFavoritePreferenceUseCase, GetUserEmailUseCase,
 * Navigator, CoroutineScope and a StateProvider of AccountState. create stores them. get resolves
 * each one once per call in that order, and newInstance passes the values positionally to the view
 * model constructor.
 */
package com.renrirex.myaccount.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.domain.repositories.FavouritesRepository;
import com.renrirex.domain.repositories.SectionsRepository;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;
import com.renrirex.myaccount.presentation.state.account.AccountState;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<SectionsRepository> sectionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * Holds a provider of the use case object; what the sync does is decided by how
   * MyAccountViewModel uses it.
   */
  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  /**
   * This Navigator comes from the navigation package and is a different type from the
   * MainNavigator used by OnEmptyListMessageButtonClickedHandler_Factory.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Provides a StateProvider of AccountState, not an AccountState value itself.
   */
  private final Provider<StateProvider<AccountState>> stateProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private MyAccountViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AccountState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
    this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // All eight providers are read left to right on each call; if one throws, the later ones are
    // not read and no view model is built.
    return newInstance(dispatcherProvider.get(), sectionsRepositoryProvider.get(), favouritesRepositoryProvider.get(), syncFavoritePreferenceProvider.get(), getUserEmailUseCaseProvider.get(), navigatorProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static MyAccountViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AccountState>> stateProvider) {
    return new MyAccountViewModel_Factory(dispatcherProvider, sectionsRepositoryProvider, favouritesRepositoryProvider, syncFavoritePreferenceProvider, getUserEmailUseCaseProvider, navigatorProvider, viewModelScopeProvider, stateProvider);
  }

  /**
   * Builds the view model from dependencies already at hand, without providers; the argument order
   * must follow the constructor's eight parameters.
   */
  public static MyAccountViewModel newInstance(EventsDispatcher dispatcher,
      SectionsRepository sectionsRepository, FavouritesRepository favouritesRepository,
      SyncFavoritePreferenceUseCase syncFavoritePreference,
      GetUserEmailUseCase getUserEmailUseCase, Navigator navigator,
      CoroutineScope viewModelScope, StateProvider<AccountState> stateProvider) {
    return new MyAccountViewModel(dispatcher, sectionsRepository, favouritesRepository, syncFavoritePreference, getUserEmailUseCase, navigator, viewModelScope, stateProvider);
  }
}
