/*
 * Assembles UserRepositoryImpl for Dagger from fourteen providers covering context, auth data
 * store, user cache, several remote services, the token mapper, feed database, sync and
 * picture-in-picture state, analytics, an IO dispatcher and a String array. create only records
 * the providers. Nothing is resolved until get runs, and then each provider is asked for its value
 * in constructor order. The analytics logger is the one exception: it reaches the repository as a
 * Lazy wrapper, not as a ready object. newInstance calls the constructor directly for callers that
 * already hold every dependency.
 */
package com.galvanex.authentication.infrastructure.repository;

import android.content.Context;

import com.galvanex.authentication.infrastructure.mapper.PianoIdTokenMapper;
import com.renrirex.data.cachesservices.UserCacheService;
import com.renrirex.data.service.GbnAuthService;
import com.renrirex.data.service.GbnUserService;
import com.renrirex.data.service.InAppPurchaseService;
import com.renrirex.data.service.ViafouraService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.MyFeedDatabaseRepository;
import com.renrirex.domain.usecases.FollowedTopicsSyncState;
import com.renrirex.domain.utils.PictureInPictureState;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthDataStore> dataStoreProvider;

  private final Provider<UserCacheService> usersCacheServiceProvider;

  private final Provider<GbnAuthService> gbnAuthServiceProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private final Provider<InAppPurchaseService> pianoServiceProvider;

  private final Provider<ViafouraService> viafouraServiceProvider;

  private final Provider<PianoIdTokenMapper> pianoIdTokenMapperProvider;

  private final Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider;

  private final Provider<FollowedTopicsSyncState> followedTopicsSyncStateProvider;

  /**
   * Kept as a raw provider so that get can wrap it in a Lazy, and no logger is requested while the
   * factory is built.
   */
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<String[]> resourcesProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private UserRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<AuthDataStore> dataStoreProvider,
      Provider<UserCacheService> usersCacheServiceProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<InAppPurchaseService> pianoServiceProvider,
      Provider<ViafouraService> viafouraServiceProvider,
      Provider<PianoIdTokenMapper> pianoIdTokenMapperProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<FollowedTopicsSyncState> followedTopicsSyncStateProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<String[]> resourcesProvider) {
    // These assignments only store providers; no provider is called yet, so building the factory
    // has no side effects on the dependencies.
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.usersCacheServiceProvider = usersCacheServiceProvider;
    this.gbnAuthServiceProvider = gbnAuthServiceProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
    this.pianoServiceProvider = pianoServiceProvider;
    this.viafouraServiceProvider = viafouraServiceProvider;
    this.pianoIdTokenMapperProvider = pianoIdTokenMapperProvider;
    this.myFeedDatabaseRepositoryProvider = myFeedDatabaseRepositoryProvider;
    this.followedTopicsSyncStateProvider = followedTopicsSyncStateProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are called in the order listed
    // here. DoubleCheck.lazy does not call the analytics provider now. It returns a Lazy that
    // calls it on its first get, then caches that logger for later gets on the same wrapper. A new
    // wrapper is made on each call here, so two repositories do not share one cached logger
    // through this factory.
    return newInstance(contextProvider.get(), dataStoreProvider.get(), usersCacheServiceProvider.get(), gbnAuthServiceProvider.get(), gbnUserServiceProvider.get(), pianoServiceProvider.get(), viafouraServiceProvider.get(), pianoIdTokenMapperProvider.get(), myFeedDatabaseRepositoryProvider.get(), followedTopicsSyncStateProvider.get(), DoubleCheck.lazy(analyticsLoggerProvider), pictureInPictureStateProvider.get(), ioDispatcherProvider.get(), resourcesProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and forwards them unchanged.
   */
  public static UserRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<AuthDataStore> dataStoreProvider,
      Provider<UserCacheService> usersCacheServiceProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<InAppPurchaseService> pianoServiceProvider,
      Provider<ViafouraService> viafouraServiceProvider,
      Provider<PianoIdTokenMapper> pianoIdTokenMapperProvider,
      Provider<MyFeedDatabaseRepository> myFeedDatabaseRepositoryProvider,
      Provider<FollowedTopicsSyncState> followedTopicsSyncStateProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<String[]> resourcesProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, dataStoreProvider, usersCacheServiceProvider, gbnAuthServiceProvider, gbnUserServiceProvider, pianoServiceProvider, viafouraServiceProvider, pianoIdTokenMapperProvider, myFeedDatabaseRepositoryProvider, followedTopicsSyncStateProvider, analyticsLoggerProvider, pictureInPictureStateProvider, ioDispatcherProvider, resourcesProvider);
  }

  /**
   * Unlike get, this expects an already wrapped Lazy<AnalyticsLogger>, so direct callers choose
   * when the logger is created.
   */
  public static UserRepositoryImpl newInstance(Context context, AuthDataStore dataStore,
      UserCacheService usersCacheService, GbnAuthService gbnAuthService,
      GbnUserService gbnUserService, InAppPurchaseService pianoService,
      ViafouraService viafouraService, PianoIdTokenMapper pianoIdTokenMapper,
      MyFeedDatabaseRepository myFeedDatabaseRepository,
      FollowedTopicsSyncState followedTopicsSyncState, Lazy<AnalyticsLogger> analyticsLogger,
      PictureInPictureState pictureInPictureState, CoroutineDispatcher ioDispatcher,
      String[] resources) {
    return new UserRepositoryImpl(context, dataStore, usersCacheService, gbnAuthService, gbnUserService, pianoService, viafouraService, pianoIdTokenMapper, myFeedDatabaseRepository, followedTopicsSyncState, analyticsLogger, pictureInPictureState, ioDispatcher, resources);
  }
}
