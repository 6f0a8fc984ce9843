/*
 * Builds the application's object graph. A Builder takes a required AppModule, creates any other
 * module that was left unset, and constructs AppComponentImpl, whose initialize method wires each
 * dependency as a javax.inject Provider chained to the providers it consumes. Providers wrapped in
 * DoubleCheck build their object on the first get() and return that same instance afterwards.
 * Unwrapped providers and the getters that call factory methods directly build a new object on
 * every call. Data flows from Context and SharedPreferences through SharedPrefDataSource,
 * ResourceProvider and the interceptors into OkHttp clients, then Retrofit instances, then data
 * sources, and finally the repositories and managers returned by the AppComponent getters.
 */
package com.welmeren.common.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.grapesnberries.curllogger.CurlLoggerInterceptor;
import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.SSApplication;
import com.welmeren.common.SSApplication_MembersInjector;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.ExternalProductRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.di.module.APIModule;
import com.welmeren.common.di.module.APIModule_GetCookieFactory;
import com.welmeren.common.di.module.APIModule_ProvideAuthenticationRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideCompetitionsRetrofitBuilderFactory;
import com.welmeren.common.di.module.APIModule_ProvideCurlLoggingInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideEntitlementRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideExternalProductRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideGsonFactory;
import com.welmeren.common.di.module.APIModule_ProvideGsonSerializeNullsFactory;
import com.welmeren.common.di.module.APIModule_ProvideHeartBeatRetrofitBuilderFactory;
import com.welmeren.common.di.module.APIModule_ProvideHttpLoggingInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideMetadataRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMmAuthRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMoovDigitalRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpClientFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpV3ClientFactory;
import com.welmeren.common.di.module.APIModule_ProvidePurchaseRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideRequireParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideStreamRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideUserAgentFactory;
import com.welmeren.common.di.module.APIModule_ProvideV3ParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideYouboraRetrofitFactory;
import com.welmeren.common.di.module.AppModule;
import com.welmeren.common.di.module.AppModule_GetDeviceTypeFactory;
import com.welmeren.common.di.module.AppModule_GetStartupUrlFactory;
import com.welmeren.common.di.module.AppModule_GetVersionNameFactory;
import com.welmeren.common.di.module.AppModule_ProvideAppDatabaseFactory;
import com.welmeren.common.di.module.AppModule_ProvideApplicationFactory;
import com.welmeren.common.di.module.AppModule_ProvideClientBuildDataSourceFactory;
import com.welmeren.common.di.module.AppModule_ProvideClientConfigDataSourceFactory;
import com.welmeren.common.di.module.AppModule_ProvideContextFactory;
import com.welmeren.common.di.module.AppModule_ProvideLanreZoCmpLibFactory;
import com.welmeren.common.di.module.AppModule_ProvideDeviceIdFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadedVideoDaoFactory;
import com.welmeren.common.di.module.AppModule_ProvideExoPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideExternalPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import com.welmeren.common.di.module.AppModule_ProvideGaidProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginConfigurationFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginTypeFactory;
import com.welmeren.common.di.module.AppModule_ProvideResourceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideSsDownloadsManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideSystemServiceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvidesAnalyticsManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvidesResourcesFactory;
import com.welmeren.common.di.module.DataSourcesModule;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAPIDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAccountDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAuthenticationDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideDownloadsDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideEntitlementDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideExternalProductDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthV3DataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMoovDigitalDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidePurchaseDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideSharedPreferencesDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideStreamDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesFeatureFlagDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesRentalsRepositoryFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesSharedPreferencesFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesStartUpFileDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesWatchlistDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesYouboraDataSourceFactory;
import com.welmeren.common.di.module.InteractorModule;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetSectionsInteractorFactory;
import com.welmeren.common.di.module.RepositoriesModule;
import com.welmeren.common.di.module.RepositoriesModule_ProvideEntitlementRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideExternalProductRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidePurchaseRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSearchRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSeriesRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideShowRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStartUpRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStreamRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideYouboraRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesAuthRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesCompetitionsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesHeartBeatRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesLiveEventsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesMmAuthRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesResumePlayRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSaaSquatchRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSectionsRepositoryFactory;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Entry point for the component; callers go through builder() and never instantiate this outer
 * class.
 */
public final class DaggerAppComponent {
  /**
   * A new Builder is returned on each call, so separate components built from separate builders
   * share no instances. Typical use is builder().appModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module fields are public, so DataSourcesModule, APIModule, RepositoriesModule and
   * InteractorModule can be assigned directly before build(). Only AppModule has a setter.
   */
  public static final class Builder {
    public AppModule appModule;

    public DataSourcesModule dataSourcesModule;

    public APIModule aPIModule;

    public RepositoriesModule repositoriesModule;

    public InteractorModule interactorModule;

    private Builder() {
    }

    /**
     * Rejects a null module at the moment it is set instead of at build time, and returns this
     * builder so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Produces a single component. Calling it again on the same builder reuses the same module
     * instances for a second, independent graph.
     */
    public AppComponent build() {
      // AppModule has no default. build() fails here if appModule(...) was never called, because
      // AppModule supplies the Context that nearly every other provider starts from.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each optional module is created with its no-argument constructor only when still null, so
      // a module assigned beforehand (for example in a test) is kept.
      if (dataSourcesModule == null) {
        this.dataSourcesModule = new DataSourcesModule();
      }
      if (aPIModule == null) {
        this.aPIModule = new APIModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // APIModule is passed along but is not stored as a field. It is only needed while initialize
      // creates the network providers, and no getter calls it directly.
      return new AppComponentImpl(appModule, dataSourcesModule, aPIModule, repositoriesModule, interactorModule);
    }
  }

  /**
   * Holds every provider of the graph and implements the AppComponent getters and inject methods.
   * Modules used by getters that call factory methods directly are kept as final fields.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppModule appModule;

    public final DataSourcesModule dataSourcesModule;

    public final RepositoriesModule repositoriesModule;

    public final InteractorModule interactorModule;

    public final AppComponentImpl self = this;

    /**
     * Root of most provider chains: SharedPreferences, resources, the database, the user agent and
     * several managers are all derived from this cached Context.
     */
    public Provider<Context> context;

    public Provider<SharedPreferences> sharedPreferences;

    public Provider<StartUpFileDataSource> startUpFileDataSourceProvider;

    public Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

    public Provider<GaidProvider> gaidProvider;

    public Provider<Application> application;

    public Provider<AnalyticsManager> analyticsManagerProvider;

    public Provider<SystemServiceProvider> systemServiceProvider;

    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider<CurlLoggerInterceptor> curlLoggerInterceptorProvider;

    public Provider<Gson> gsonProvider;

    public Provider<ResourceProvider> resourceProvider;

    public Provider<Retrofit> youboraRetrofitProvider;

    public Provider<YouboraDataSource> youboraDataSourceProvider;

    public Provider<ClientConfigDataSource> clientConfigDataSourceProvider;

    public Provider<AccountDataSource> accountDataSourceProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() asks AppModule for the version name again from
     * the current Context.
     */
    public Provider<String> getVersionNameProvider;

    public Provider<YouboraRepository> youboraRepositoryProvider;

    public Provider<String> getDeviceTypeProvider;

    /**
     * Unscoped like its two inputs (device type and version name), so each get() rebuilds the
     * cookie string from freshly computed values.
     */
    public Provider<String> getCookieProvider;

    public Provider<String> provideUserAgentProvider;

    public Provider<Interceptor> provideRequireParamsInterceptorProvider;

    /**
     * Base HTTP client carrying the logging interceptors and the require-params interceptor. Most
     * Retrofit instances in this graph share this one cached client.
     */
    public Provider<OkHttpClient> provideOkHttpClientProvider;

    public Provider<Retrofit> provideStreamRetrofitProvider;

    public Provider<StreamDataSource> provideStreamDataSourceProvider;

    public Provider<StreamRepository> provideStreamRepositoryProvider;

    public Provider<Retrofit> provideMetadataRetrofitProvider;

    public Provider<APIDataSource> provideAPIDataSourceProvider;

    public Provider<AppDatabase> provideAppDatabaseProvider;

    public Provider<DownloadedVideoDao> downloadedVideoDaoProvider;

    public Provider<SsDownloadsManager> provideSsDownloadsManagerProvider;

    public Provider<ExoPlayerManager> provideExoPlayerManagerProvider;

    public Provider<Retrofit> provideAuthenticationRetrofitProvider;

    public Provider<AuthenticationDataSource> provideAuthenticationDataSourceProvider;

    public Provider<Interceptor> provideV3ParamsInterceptorProvider;

    /**
     * Second HTTP client that differs from the base one by using the V3 params interceptor. Only
     * the MmAuth Retrofit receives it.
     */
    public Provider<OkHttpClient> provideOkHttpV3ClientProvider;

    public Provider<Retrofit> provideMmAuthRetrofitProvider;

    public Provider<MmAuthDataSource> provideMmAuthDataSourceProvider;

    public Provider<MmAuthV3DataSource> provideMmAuthV3DataSourceProvider;

    public Provider<WatchlistDataSource> watchlistDataSourceProvider;

    /**
     * Separate Gson instance used only by the purchase Retrofit, so its serialization setup does
     * not affect the other APIs that use gsonProvider.
     */
    public Provider<Gson> provideGsonSerializeNullsProvider;

    public Provider<Retrofit> providePurchaseRetrofitProvider;

    public Provider<PurchaseDataSource> providePurchaseDataSourceProvider;

    /**
     * Unscoped; each get() obtains Resources through AppModule from the cached Context.
     */
    public Provider<Resources> provideResourcesProvider;

    public Provider<FeatureFlagDataSource> providesFeatureFlagDataSourceProvider;

    public Provider<RentalsRepository> providesRentalsRepositoryProvider;

    public Provider<SectionsRepository> providesSectionsRepositoryProvider;

    public Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    public Provider<Retrofit> provideEntitlementRetrofitProvider;

    public Provider<EntitlementDataSource> provideEntitlementDataSourceProvider;

    public Provider<Retrofit> provideExternalProductRetrofitProvider;

    public Provider<ExternalProductDataSource> provideExternalProductDataSourceProvider;

    public Provider<DownloadsDataSource> provideDownloadsDataSourceProvider;

    /**
     * Cached. It is built by a lambda in initialize that calls RepositoriesModule directly, rather
     * than through a factory class.
     */
    public Provider<com.welmeren.common.data.repositories.DownloadsRepository> provideDownloadsRepositoryProvider;

    /**
     * Cached, and built by a lambda from the Context and the shared SsDownloadsManager, so every
     * caller of getDownloadTracker receives the same tracker.
     */
    public Provider<com.welmeren.common.utils.DownloadTracker> provideDownloadTrackerProvider;

    public Provider<Retrofit.Builder> provideCompetitionsRetrofitBuilderProvider;

    public Provider<CompetitionsRepository> providesCompetitionsRepositoryProvider;

    public Provider<Retrofit> provideMoovDigitalRetrofitProvider;

    public Provider<MoovDigitalDataSource> provideMoovDigitalDataSourceProvider;

    public Provider<Retrofit.Builder> provideHeartBeatRetrofitBuilderProvider;

    public Provider<ExternalPlayerManager> provideExternalPlayerManagerProvider;

    public Provider<ClientBuildDataSource> provideClientBuildDataSourceProvider;

    public Provider<LanreZoCmpLib> provideLanreZoCmpLibProvider;

    /**
     * Stores the modules that getters and the lambdas in initialize use later. The assignments
     * must come before initialize, because the lambdas there read repositoriesModule and appModule
     * from these fields.
     */
    private AppComponentImpl(AppModule appModuleParam, DataSourcesModule dataSourcesModuleParam,
        APIModule aPIModuleParam, RepositoriesModule repositoriesModuleParam,
        InteractorModule interactorModuleParam) {
      this.repositoriesModule = repositoriesModuleParam;
      this.appModule = appModuleParam;
      this.interactorModule = interactorModuleParam;
      this.dataSourcesModule = dataSourcesModuleParam;
      // Runs last, after all module fields are set. Every provider field stays null until this
      // call, so no getter may be used before construction completes.
      initialize(appModuleParam, dataSourcesModuleParam, aPIModuleParam, repositoriesModuleParam, interactorModuleParam);

    }

    /**
     * Builds a new MmAuthRepo on each call. It combines the login configuration read from
     * AppModule, both cached MmAuth data sources, the shared SharedPrefDataSource and the Context.
     * Only getAuthRepository uses it.
     */
    public final MmAuthRepo mmAuthSource() {
      return RepositoriesModule_ProvidesMmAuthRepoFactory.provideMmAuthRepo(repositoriesModule, AppModule_ProvideLoginConfigurationFactory.proxyProvideLoginConfiguration(appModule), provideMmAuthDataSourceProvider.get(), provideMmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get(), context.get());
    }

    /**
     * Computed again on every call from AppModule and the cached Context. No device id is stored
     * in the component.
     */
    public final String testDeviceId() {
      return AppModule_ProvideDeviceIdFactory.proxyProvideDeviceId(appModule, context.get());
    }

    /**
     * Returns Resources through AppModule on each call. getFeatureFlagDataSource uses it to build
     * a new FeatureFlagDataSource every time.
     */
    public final Resources resources() {
      return AppModule_ProvidesResourcesFactory.provideResources(appModule, context.get());
    }

    /**
     * Creates every provider field in dependency order. Each factory captures the provider
     * references passed to it at create time, so a provider must be assigned before any line that
     * passes it on. Moving a line above its dependencies would hand a null field to the factory.
     * All providers are created here, but no object is built until the first get().
     */
    public final void initialize(final AppModule appModuleParam, final DataSourcesModule dataSourcesModuleParam,
        final APIModule aPIModuleParam, final RepositoriesModule repositoriesModuleParam,
        final InteractorModule interactorModuleParam) {
      // Created first because SharedPreferences, the system-service and resource providers, the
      // user agent, the database and several managers all take this provider.
      this.context = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      // Chain for preferences: SharedPreferences feeds StartUpFileDataSource, and both then feed
      // SharedPrefDataSource, which almost every later provider receives.
      this.sharedPreferences = DoubleCheck.provider(DataSourcesModule_ProvidesSharedPreferencesFactory.create(dataSourcesModuleParam, context));
      this.startUpFileDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesStartUpFileDataSourceFactory.create(dataSourcesModuleParam, sharedPreferences));
      this.sharedPrefDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideSharedPreferencesDataSourceFactory.create(dataSourcesModuleParam, sharedPreferences, startUpFileDataSourceProvider));
      // GaidProvider and Application come straight from AppModule with no other graph inputs, and
      // both are cached.
      this.gaidProvider = DoubleCheck.provider(AppModule_ProvideGaidProviderFactory.create(appModuleParam));
      this.application = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      // AnalyticsManager needs Application and SharedPrefDataSource, so it is created after both.
      // The single cached instance is shared by streams, downloads, the player and the watchlist.
      this.analyticsManagerProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsManagerFactory.create(appModuleParam, application, sharedPrefDataSourceProvider));
      this.systemServiceProvider = DoubleCheck.provider(AppModule_ProvideSystemServiceProviderFactory.create(appModuleParam, context));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(APIModule_ProvideHttpLoggingInterceptorFactory.create(aPIModuleParam));
      this.curlLoggerInterceptorProvider = DoubleCheck.provider(APIModule_ProvideCurlLoggingInterceptorFactory.create(aPIModuleParam));
      // Gson factories take no module argument. The default Gson here serves every Retrofit except
      // the purchase API.
      this.gsonProvider = DoubleCheck.provider(APIModule_ProvideGsonFactory.create());
      this.resourceProvider = DoubleCheck.provider(AppModule_ProvideResourceProviderFactory.create(appModuleParam, context, sharedPrefDataSourceProvider));
      // The Youbora Retrofit receives the logging interceptors directly instead of the shared
      // OkHttpClient, so requests to it do not pass through the require-params interceptor.
      this.youboraRetrofitProvider = DoubleCheck.provider(APIModule_ProvideYouboraRetrofitFactory.create(aPIModuleParam, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, gsonProvider, resourceProvider));
      this.youboraDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesYouboraDataSourceFactory.create(dataSourcesModuleParam, youboraRetrofitProvider));
      // ClientConfigDataSource and AccountDataSource both depend on ResourceProvider and
      // SharedPrefDataSource, so they follow those providers.
      this.clientConfigDataSourceProvider = DoubleCheck.provider(AppModule_ProvideClientConfigDataSourceFactory.create(appModuleParam, resourceProvider, sharedPrefDataSourceProvider));
      this.accountDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAccountDataSourceFactory.create(dataSourcesModuleParam, sharedPrefDataSourceProvider, resourceProvider));
      // Left unscoped; YouboraRepository and the cookie provider receive this provider rather than
      // a fixed string.
      this.getVersionNameProvider = AppModule_GetVersionNameFactory.create(appModuleParam, context);
      // YouboraRepository draws on nine inputs, including the unscoped version-name provider.
      // Because the repository itself is cached, its dependencies are resolved for that one
      // instance only.
      this.youboraRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideYouboraRepositoryFactory.create(repositoriesModuleParam, context, systemServiceProvider, youboraDataSourceProvider, resourceProvider, sharedPrefDataSourceProvider, clientConfigDataSourceProvider, accountDataSourceProvider, getVersionNameProvider));
      this.getDeviceTypeProvider = AppModule_GetDeviceTypeFactory.create(appModuleParam);
      // Cookie depends on device type and version name. All three are unscoped, so each cookie
      // request recomputes the whole chain.
      this.getCookieProvider = APIModule_GetCookieFactory.create(aPIModuleParam, getDeviceTypeProvider, getVersionNameProvider);
      this.provideUserAgentProvider = DoubleCheck.provider(APIModule_ProvideUserAgentFactory.create(aPIModuleParam, context));
      // The require-params interceptor is cached but holds the unscoped cookie provider along with
      // SharedPrefDataSource, Context and the cached user agent.
      this.provideRequireParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideRequireParamsInterceptorFactory.create(aPIModuleParam, sharedPrefDataSourceProvider, getCookieProvider, context, provideUserAgentProvider));
      // The shared client is assembled from both logging interceptors and the require-params
      // interceptor. The stream, metadata, authentication, purchase, entitlement, external
      // product, competitions, MoovDigital and heartbeat Retrofits all use it, and MmAuth uses it
      // alongside the V3 client.
      this.provideOkHttpClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpClientFactory.create(aPIModuleParam, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, provideRequireParamsInterceptorProvider));
      this.provideStreamRetrofitProvider = DoubleCheck.provider(APIModule_ProvideStreamRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideStreamDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideStreamDataSourceFactory.create(dataSourcesModuleParam, provideStreamRetrofitProvider));
      // Not wrapped in DoubleCheck, so each get() yields a new StreamRepository. ExoPlayerManager
      // receives this provider, while getStreamRepository bypasses it and calls the factory method
      // directly.
      this.provideStreamRepositoryProvider = RepositoriesModule_ProvideStreamRepositoryFactory.create(repositoriesModuleParam, provideStreamDataSourceProvider, resourceProvider, accountDataSourceProvider, youboraRepositoryProvider, analyticsManagerProvider, sharedPrefDataSourceProvider, gaidProvider);
      this.provideMetadataRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMetadataRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideAPIDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAPIDataSourceFactory.create(dataSourcesModuleParam, provideMetadataRetrofitProvider));
      // The Room database is cached so the whole app uses one instance, and DownloadedVideoDao is
      // derived from it.
      this.provideAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModuleParam, context));
      this.downloadedVideoDaoProvider = DoubleCheck.provider(AppModule_ProvideDownloadedVideoDaoFactory.create(appModuleParam, provideAppDatabaseProvider));
      // SsDownloadsManager is cached and shared by ExoPlayerManager, DownloadTracker and
      // AuthRepository, so all of them see the same download state.
      this.provideSsDownloadsManagerProvider = DoubleCheck.provider(AppModule_ProvideSsDownloadsManagerFactory.create(appModuleParam, context, analyticsManagerProvider, sharedPrefDataSourceProvider, accountDataSourceProvider, resourceProvider, downloadedVideoDaoProvider));
      // ExoPlayerManager is one of the widest consumers, taking the stream repository, metadata
      // API, Youbora, the downloads manager, analytics, preferences, resources and the user agent.
      this.provideExoPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExoPlayerManagerFactory.create(appModuleParam, context, provideStreamRepositoryProvider, provideAPIDataSourceProvider, youboraRepositoryProvider, provideSsDownloadsManagerProvider, analyticsManagerProvider, sharedPrefDataSourceProvider, resourceProvider, provideUserAgentProvider));
      this.provideAuthenticationRetrofitProvider = DoubleCheck.provider(APIModule_ProvideAuthenticationRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideAuthenticationDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAuthenticationDataSourceFactory.create(dataSourcesModuleParam, provideAuthenticationRetrofitProvider));
      // The V3 interceptor takes the same four inputs as the require-params interceptor. It is
      // installed only in the V3 client on the next line.
      this.provideV3ParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideV3ParamsInterceptorFactory.create(aPIModuleParam, sharedPrefDataSourceProvider, getCookieProvider, context, provideUserAgentProvider));
      this.provideOkHttpV3ClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpV3ClientFactory.create(aPIModuleParam, httpLoggingInterceptorProvider, curlLoggerInterceptorProvider, provideV3ParamsInterceptorProvider));
      // MmAuth Retrofit is the only one given both HTTP clients. How it chooses between them is
      // decided inside APIModule.
      this.provideMmAuthRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMmAuthRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, provideOkHttpV3ClientProvider, gsonProvider, resourceProvider));
      // Both MmAuth data sources are built on the one cached MmAuth Retrofit.
      this.provideMmAuthDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthDataSourceFactory.create(dataSourcesModuleParam, provideMmAuthRetrofitProvider));
      this.provideMmAuthV3DataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthV3DataSourceFactory.create(dataSourcesModuleParam, provideMmAuthRetrofitProvider));
      // WatchlistDataSource reads through the cached metadata API data source, so it shares that
      // Retrofit and client.
      this.watchlistDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesWatchlistDataSourceFactory.create(dataSourcesModuleParam, provideAPIDataSourceProvider, sharedPrefDataSourceProvider, resourceProvider, analyticsManagerProvider));
      this.provideGsonSerializeNullsProvider = DoubleCheck.provider(APIModule_ProvideGsonSerializeNullsFactory.create());
      // Purchase Retrofit pairs the shared client with the null-serializing Gson instead of the
      // default one.
      this.providePurchaseRetrofitProvider = DoubleCheck.provider(APIModule_ProvidePurchaseRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, provideGsonSerializeNullsProvider, resourceProvider));
      this.providePurchaseDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidePurchaseDataSourceFactory.create(dataSourcesModuleParam, providePurchaseRetrofitProvider));
      // Resources and FeatureFlagDataSource are both unscoped. Each get() on the feature-flag
      // provider obtains Resources again and builds a new data source.
      this.provideResourcesProvider = AppModule_ProvidesResourcesFactory.create(appModuleParam, context);
      this.providesFeatureFlagDataSourceProvider = DataSourcesModule_ProvidesFeatureFlagDataSourceFactory.create(dataSourcesModuleParam, provideResourcesProvider);
      // RentalsRepository is cached and is created after the purchase data source, preferences and
      // the feature-flag provider it consumes.
      this.providesRentalsRepositoryProvider = DoubleCheck.provider(DataSourcesModule_ProvidesRentalsRepositoryFactory.create(dataSourcesModuleParam, providePurchaseDataSourceProvider, sharedPrefDataSourceProvider, providesFeatureFlagDataSourceProvider));
      this.providesSectionsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesSectionsRepositoryFactory.create(repositoriesModuleParam, provideAPIDataSourceProvider, resourceProvider));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam, context));
      this.provideEntitlementRetrofitProvider = DoubleCheck.provider(APIModule_ProvideEntitlementRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideEntitlementDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideEntitlementDataSourceFactory.create(dataSourcesModuleParam, provideEntitlementRetrofitProvider));
      this.provideExternalProductRetrofitProvider = DoubleCheck.provider(APIModule_ProvideExternalProductRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideExternalProductDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideExternalProductDataSourceFactory.create(dataSourcesModuleParam, provideExternalProductRetrofitProvider));
      this.provideDownloadsDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideDownloadsDataSourceFactory.create(dataSourcesModuleParam, downloadedVideoDaoProvider));
      // This lambda calls RepositoriesModule through the instance field, which the constructor has
      // already set. The explicit cast gives DoubleCheck.provider a Provider type.
      this.provideDownloadsRepositoryProvider = DoubleCheck.provider((Provider<com.welmeren.common.data.repositories.DownloadsRepository>) () -> repositoriesModule.provideDownloadsRepository(provideDownloadsDataSourceProvider.get()));
      // Resolves Context and the cached SsDownloadsManager when first invoked and passes them to
      // AppModule. DoubleCheck keeps the resulting tracker.
      this.provideDownloadTrackerProvider = DoubleCheck.provider((Provider<com.welmeren.common.utils.DownloadTracker>) () -> appModule.provideDownloadTracker(context.get(), provideSsDownloadsManagerProvider.get()));
      // Competitions receives a Retrofit.Builder, not a finished Retrofit, and its factory gets no
      // ResourceProvider. The competitions repository completes the builder itself.
      this.provideCompetitionsRetrofitBuilderProvider = DoubleCheck.provider(APIModule_ProvideCompetitionsRetrofitBuilderFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider));
      this.providesCompetitionsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesCompetitionsRepositoryFactory.create(repositoriesModuleParam, provideCompetitionsRetrofitBuilderProvider, resourceProvider, sharedPrefDataSourceProvider));
      this.provideMoovDigitalRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMoovDigitalRetrofitFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      this.provideMoovDigitalDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMoovDigitalDataSourceFactory.create(dataSourcesModuleParam, provideMoovDigitalRetrofitProvider));
      // The heartbeat builder is cached, but getHeartBeatRepository creates a new repository
      // around that same builder on every call.
      this.provideHeartBeatRetrofitBuilderProvider = DoubleCheck.provider(APIModule_ProvideHeartBeatRetrofitBuilderFactory.create(aPIModuleParam, provideOkHttpClientProvider, gsonProvider, resourceProvider));
      // ExternalPlayerManager needs only the Application. ClientBuildDataSource and LanreZoCmpLib
      // follow and depend on nothing beyond AppModule and Context.
      this.provideExternalPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExternalPlayerManagerFactory.create(appModuleParam, application));
      this.provideClientBuildDataSourceProvider = DoubleCheck.provider(AppModule_ProvideClientBuildDataSourceFactory.create(appModuleParam, context));
      this.provideLanreZoCmpLibProvider = DoubleCheck.provider(AppModule_ProvideLanreZoCmpLibFactory.create(appModuleParam));
    }

    @Override
    public StreamRepository getStreamRepository() {
      // Calls the factory method directly, so each call returns a new StreamRepository. All seven
      // of its dependencies are cached instances shared with the rest of the graph.
      return RepositoriesModule_ProvideStreamRepositoryFactory.proxyProvideStreamRepository(repositoriesModule, provideStreamDataSourceProvider.get(), resourceProvider.get(), accountDataSourceProvider.get(), youboraRepositoryProvider.get(), analyticsManagerProvider.get(), sharedPrefDataSourceProvider.get(), gaidProvider.get());
    }

    @Override
    public SectionsRepository getSectionsRepository() {
      // Cached, so every caller, including getSectionsInteractor, receives the same
      // SectionsRepository.
      return providesSectionsRepositoryProvider.get();
    }

    @Override
    public ResumePlayRepository getResumePlayRepository() {
      // A new ResumePlayRepository is built on each call from the cached metadata data source and
      // Context.
      return RepositoriesModule_ProvidesResumePlayRepositoryFactory.provideResumePlayRepository(repositoriesModule, provideAPIDataSourceProvider.get(), context.get());
    }

    @Override
    public HeartBeatRepository getHeartBeatRepository() {
      // A new HeartBeatRepository is built on each call, always around the same cached
      // Retrofit.Builder.
      return RepositoriesModule_ProvidesHeartBeatRepositoryFactory.provideHeartBeatRepository(repositoriesModule, provideHeartBeatRetrofitBuilderProvider.get(), sharedPrefDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public ClientBuildDataSource getClientBuildDataSource() {
      return provideClientBuildDataSourceProvider.get();
    }

    @Override
    public YouboraRepository getYouboraRepository() {
      return youboraRepositoryProvider.get();
    }

    @Override
    public EntitlementRepository getEntitlementRepository() {
      // A new EntitlementRepository is built per call, wrapping the single cached entitlement data
      // source.
      return RepositoriesModule_ProvideEntitlementRepositoryFactory.proxyProvideEntitlementRepository(repositoriesModule, provideEntitlementDataSourceProvider.get());
    }

    @Override
    public SearchRepository getSearchRepository() {
      // A new SearchRepository is built per call on the shared metadata data source.
      return RepositoriesModule_ProvideSearchRepositoryFactory.proxyProvideSearchRepository(repositoriesModule, provideAPIDataSourceProvider.get());
    }

    @Override
    public SsDownloadsManager getSsDownloadsManager() {
      return provideSsDownloadsManagerProvider.get();
    }

    @Override
    public FeatureFlagDataSource getFeatureFlagDataSource() {
      // Builds a new FeatureFlagDataSource on each call from freshly fetched Resources, so
      // instances held by different consumers are distinct objects.
      return DataSourcesModule_ProvidesFeatureFlagDataSourceFactory.provideFeatureFlagDataSource(dataSourcesModule, resources());
    }

    @Override
    public LoginType getLoginType() {
      // Read from AppModule on each call, with no caching.
      return AppModule_ProvideLoginTypeFactory.proxyProvideLoginType(appModule);
    }

    @Override
    public ClientConfigDataSource getClientConfigDataSource() {
      return clientConfigDataSourceProvider.get();
    }

    @Override
    public CompetitionsRepository getCompetitionsRepository() {
      return providesCompetitionsRepositoryProvider.get();
    }

    @Override
    public AccountDataSource getAccountDataSource() {
      return accountDataSourceProvider.get();
    }

    @Override
    public LanreZoCmpLib getCmpLib() {
      return provideLanreZoCmpLibProvider.get();
    }

    @Override
    public ShowRepository getShowRepository() {
      return RepositoriesModule_ProvideShowRepositoryFactory.proxyProvideShowRepository(repositoriesModule, provideAPIDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), provideFirebaseAnalyticsProvider.get(), resourceProvider.get());
    }

    @Override
    public ExoPlayerManager getExoPlayerManager() {
      return provideExoPlayerManagerProvider.get();
    }

    @Override
    public ExternalPlayerManager getExternalPlayerManager() {
      return provideExternalPlayerManagerProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
      return resourceProvider.get();
    }

    @Override
    public SystemServiceProvider getSystemServiceProvider() {
      return systemServiceProvider.get();
    }

    @Override
    public MoovDigitalRepository getMoovDigitalRepository() {
      // Calls the RepositoriesModule method directly instead of a factory class, and returns a new
      // repository on each call.
      return repositoriesModule.moovDigitalRepository(provideMoovDigitalDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public SeriesRepository getSeriesRepository() {
      // A new SeriesRepository is built per call on the shared metadata data source and
      // ResourceProvider.
      return RepositoriesModule_ProvideSeriesRepositoryFactory.proxyProvideSeriesRepository(repositoriesModule, provideAPIDataSourceProvider.get(), resourceProvider.get());
    }

    @Override
    public GetSectionsInteractor getSectionsInteractor() {
      // A new interactor is built per call. It combines the cached sections and competitions
      // repositories, a fresh FeatureFlagDataSource and the shared preferences.
      return InteractorModule_ProvidesGetSectionsInteractorFactory.proxyProvidesGetSectionsInteractor(interactorModule, providesSectionsRepositoryProvider.get(), providesCompetitionsRepositoryProvider.get(), getFeatureFlagDataSource(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public PurchaseRepository getPurchaseRepository() {
      // A new PurchaseRepository is built per call, with its own new FeatureFlagDataSource and the
      // cached purchase data source.
      return RepositoriesModule_ProvidePurchaseRepositoryFactory.proxyProvidePurchaseRepository(repositoriesModule, providePurchaseDataSourceProvider.get(), resourceProvider.get(), getFeatureFlagDataSource(), accountDataSourceProvider.get());
    }

    @Override
    public WatchlistDataSource getWatchlistDataSource() {
      return watchlistDataSourceProvider.get();
    }

    @Override
    public SaaSquatchRepo getSaaSquatchRepo() {
      // A new repository is built per call on the cached MmAuth V3 data source and
      // SharedPrefDataSource.
      return RepositoriesModule_ProvidesSaaSquatchRepoFactory.provideSaaSquatchRepo(repositoriesModule, provideMmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get());
    }

    @Override
    public SharedPrefDataSource getSharedPrefDataSource() {
      return sharedPrefDataSourceProvider.get();
    }

    @Override
    public RentalsRepository getRentalsRepository() {
      return providesRentalsRepositoryProvider.get();
    }

    @Override
    public LiveEventsRepository getLiveEventsRepository() {
      // A new LiveEventsRepository is built per call on the shared metadata data source.
      return RepositoriesModule_ProvidesLiveEventsRepositoryFactory.provideLiveEventsRepository(repositoriesModule, provideAPIDataSourceProvider.get());
    }

    @Override
    public AuthRepository getAuthRepository() {
      // The most expensive getter. Each call builds a new AuthRepository, a new MmAuthRepo, a new
      // device id, a new FeatureFlagDataSource and a new StartUpRepository. The other seven inputs
      // are cached instances shared across the graph, so two AuthRepository objects share
      // downloads, watchlist and rentals state but not their startup or auth helper objects.
      return RepositoriesModule_ProvidesAuthRepositoryFactory.proxyProvidesAuthRepository(repositoriesModule, provideAuthenticationDataSourceProvider.get(), mmAuthSource(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProvider.get(), testDeviceId(), watchlistDataSourceProvider.get(), providesRentalsRepositoryProvider.get(), provideSsDownloadsManagerProvider.get(), getFeatureFlagDataSource(), getStartUpRepository());
    }

    @Override
    public StartUpRepository getStartUpRepository() {
      // A new StartUpRepository is built per call, with the startup URL read from AppModule each
      // time.
      return RepositoriesModule_ProvideStartUpRepositoryFactory.proxyProvideStartUpRepository(repositoriesModule, provideAPIDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), AppModule_GetStartupUrlFactory.proxyProvideStartupUrl(appModule));
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
      return analyticsManagerProvider.get();
    }

    @Override
    public ExternalProductRepository getExternalProductRepository() {
      // A new repository is built per call, wrapping the single cached external product data
      // source.
      return RepositoriesModule_ProvideExternalProductRepositoryFactory.proxyProvideExternalProductRepository(repositoriesModule, provideExternalProductDataSourceProvider.get());
    }

    @Override
    public void inject(com.welmeren.common.utils.DownloadTracker downloadTracker) {
      // Sets the tracker's repository field to the cached DownloadsRepository, so every injected
      // tracker shares one repository instance.
      downloadTracker.repository = getDownloadsRepository();
    }

    @Override
    public com.welmeren.common.data.repositories.DownloadsRepository getDownloadsRepository() {
      return provideDownloadsRepositoryProvider.get();
    }

    @Override
    public com.welmeren.common.utils.DownloadTracker getDownloadTracker() {
      // Returns the cached tracker built in initialize. This path does not call
      // inject(DownloadTracker), so its repository field is not set by the component here.
      return provideDownloadTrackerProvider.get();
    }

    @Override
    public void inject(SSApplication application) {
      // Delegates to injectSSApplication, which sets the application's fields in a fixed order.
      injectSSApplication(application);
    }

    /**
     * Returns the same instance it receives after injecting it. The feature flag source and the
     * auth repository it sets are new objects, while preferences, GAID, analytics and Youbora are
     * the cached graph-wide instances.
     */
    public final SSApplication injectSSApplication(SSApplication instance) {
      SSApplication_MembersInjector.injectFeatureFlagDataSource(instance, getFeatureFlagDataSource());
      // getAuthRepository builds its own FeatureFlagDataSource, so the application ends up holding
      // a different feature-flag object from the one inside its AuthRepository.
      SSApplication_MembersInjector.injectAuthRepository(instance, getAuthRepository());
      SSApplication_MembersInjector.injectSharedPrefDataSource(instance, sharedPrefDataSourceProvider.get());
      SSApplication_MembersInjector.injectGaidProvider(instance, gaidProvider.get());
      SSApplication_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
      SSApplication_MembersInjector.injectYouboraRepository(instance, youboraRepositoryProvider.get());
      return instance;
    }
  }
}
