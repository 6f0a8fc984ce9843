/*
 * Supplies SelriVikDrawerViewModel to the dependency graph. create() captures thirteen providers
 * covering repositories, use cases, navigators, the avatar click handler and a drawer settings
 * screen source. get() resolves every one of them and hands the results to newInstance(), which
 * calls the view model constructor. Nothing is resolved before get(), so the factory can exist
 * while its dependencies are not yet built. newInstance() also accepts already built objects
 * directly.
 */
package com.renrirex.core.shared.presentation;

import com.renrirex.core.navigation.MainNavigator;
import com.renrirex.core.navigation.MyGBNTabRequest;
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.LayoutContractsRepository;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.SyncUserCollectionsUseCase;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds SelriVikDrawerViewModel from thirteen dependencies. The constructor is private, so the only
 * way in is create(). Adding, removing or reordering a view model constructor parameter requires
 * the same change in the fields, the constructor, create(), get() and newInstance(). Otherwise
 * arguments of the same type could end up in the wrong slot, or the class would stop compiling.
 */
public final class SelriVikDrawerViewModel_Factory implements Factory<SelriVikDrawerViewModel> {
  /**
   * The fields hold providers, not instances, and are listed in the view model's constructor
   * order. get() reads them in this same order.
   */
  private final Provider<LayoutContractsRepository> layoutContractsRepositoryProvider;

  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private final Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MyGBNTabRequest> myGBNTabRequestProvider;

  private final Provider<OnAvatarClickedHandler> onAvatarClickedHandlerProvider;

  /**
   * Holds a provider of a DrawerSettingsScreenProvider object. Its value reaches the view model as
   * the settingsScreenProvider argument.
   */
  private final Provider<DrawerSettingsScreenProvider> settingsScreenProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  /**
   * Each provider is stored as given with no null check, so a null one only fails when get()
   * dereferences it.
   */
  private SelriVikDrawerViewModel_Factory(
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider,
      Provider<Navigator> navigatorProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<MyGBNTabRequest> myGBNTabRequestProvider,
      Provider<OnAvatarClickedHandler> onAvatarClickedHandlerProvider,
      Provider<DrawerSettingsScreenProvider> settingsScreenProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider) {
    this.layoutContractsRepositoryProvider = layoutContractsRepositoryProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
    this.syncUserCollectionsProvider = syncUserCollectionsProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
    this.navigatorProvider = navigatorProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.myGBNTabRequestProvider = myGBNTabRequestProvider;
    this.onAvatarClickedHandlerProvider = onAvatarClickedHandlerProvider;
    this.settingsScreenProvider = settingsScreenProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
  }

  /**
   * Nothing is cached, so calling get() twice gives two view models, each with its own round of
   * provider lookups.
   */
  @Override
  public SelriVikDrawerViewModel get() {
    // Java evaluates the thirteen get() calls left to right, so the dependencies are resolved in
    // field order. If one provider throws, the ones after it are not queried and no view model is
    // built.
    return newInstance(layoutContractsRepositoryProvider.get(), getUserNameProvider.get(), userRepositoryProvider.get(), myFeedDatabaseRepositoryProvider.get(), syncUserCollectionsProvider.get(), authDataStoreProvider.get(), updateRefreshTokenIfNeededProvider.get(), navigatorProvider.get(), mainNavigatorProvider.get(), myGBNTabRequestProvider.get(), onAvatarClickedHandlerProvider.get(), settingsScreenProvider.get(), isUserLoggedInProvider.get());
  }

  /**
   * Static entry point used when wiring the graph. Its parameter list must stay in step with the
   * private constructor.
   */
  public static SelriVikDrawerViewModel_Factory create(
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<SyncUserCollectionsUseCase> syncUserCollectionsProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider,
      Provider<Navigator> navigatorProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<MyGBNTabRequest> myGBNTabRequestProvider,
      Provider<OnAvatarClickedHandler> onAvatarClickedHandlerProvider,
      Provider<DrawerSettingsScreenProvider> settingsScreenProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider) {
    return new SelriVikDrawerViewModel_Factory(layoutContractsRepositoryProvider, getUserNameProvider, userRepositoryProvider, myFeedDatabaseRepositoryProvider, syncUserCollectionsProvider, authDataStoreProvider, updateRefreshTokenIfNeededProvider, navigatorProvider, mainNavigatorProvider, myGBNTabRequestProvider, onAvatarClickedHandlerProvider, settingsScreenProvider, isUserLoggedInProvider);
  }

  /**
   * Takes resolved objects, so a caller that holds instances can build the view model without any
   * providers. The parameter order mirrors the view model constructor.
   */
  public static SelriVikDrawerViewModel newInstance(LayoutContractsRepository layoutContractsRepository,
      GetUserNameUseCase getUserNameUseCase, UserRepository userRepository,
      MyFeedDatabaseRepository myFeedDatabaseRepository,
      SyncUserCollectionsUseCase syncUserCollectionsUseCase, AuthDataStore authDataStore,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeededUseCase, Navigator navigator,
      MainNavigator mainNavigator, MyGBNTabRequest myGBNTabRequest,
      OnAvatarClickedHandler onAvatarClickedHandler,
      DrawerSettingsScreenProvider settingsScreenProvider,
      IsUserLoggedInUseCase isUserLoggedInUseCase) {
    return new SelriVikDrawerViewModel(layoutContractsRepository, getUserNameUseCase, userRepository, myFeedDatabaseRepository, syncUserCollectionsUseCase, authDataStore, updateRefreshTokenIfNeededUseCase, navigator, mainNavigator, myGBNTabRequest, onAvatarClickedHandler, settingsScreenProvider, isUserLoggedInUseCase);
  }
}
