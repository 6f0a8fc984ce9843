/*
 * Declares how each repository in the data layer is assembled from data sources, configuration
 * values and other repositories. Every method is a stateless factory: it calls a constructor,
 * sometimes reordering its arguments or deriving extra values first, and returns a new object on
 * each call. Some repositories take others as input, such as stream from Youbora and auth from
 * start-up and rentals, so whatever calls these methods must build those inner repositories first.
 * The static proxy methods in the matching _Factory classes wrap these methods with a null check.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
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
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import retrofit2.Retrofit;

public class RepositoriesModule {

  // Repositories
  public EntitlementRepository entitlementRepository(EntitlementDataSource entitlementDataSource) {
    return new EntitlementRepository(entitlementDataSource);
  }

  public ExternalProductRepository externalProductRepository(
      ExternalProductDataSource externalProductDataSource) {
    return new ExternalProductRepository(externalProductDataSource);
  }

  /**
   * The parameter order here differs from the constructor's, which takes accountDataSource second
   * and resourceProvider third. A change to either signature must be matched by hand.
   */
  public PurchaseRepository purchaseRepository(PurchaseDataSource purchaseDataSource,
      ResourceProvider resourceProvider, FeatureFlagDataSource featureFlagDataSource,
      AccountDataSource accountDataSource) {
    // The purchase feature flag and the purchase_setting string are both read during this call,
    // before the constructor runs, and are passed in as arguments. Each new PurchaseRepository
    // therefore triggers one FeatureFlagDataSource lookup and one resource lookup.
    return new PurchaseRepository(purchaseDataSource, accountDataSource, resourceProvider,
        featureFlagDataSource.getPurchaseFeatureFlag(), resourceProvider.getString(R.string.purchase_setting));
  }

  /**
   * Like liveEventsRepository, this wraps only the APIDataSource.
   */
  public SearchRepository searchRepository(APIDataSource apiDataSource) {
    return new SearchRepository(apiDataSource);
  }

  public MoovDigitalRepository moovDigitalRepository(MoovDigitalDataSource dataSource,
      ResourceProvider resourceProvider) {
    return new MoovDigitalRepository(dataSource, resourceProvider);
  }

  public SeriesRepository seriesRepository(APIDataSource apiDataSource,
      ResourceProvider resourceProvider) {
    return new SeriesRepository(apiDataSource, resourceProvider);
  }

  public ShowRepository showRepository(APIDataSource apiDataSource, SharedPrefDataSource prefDataSource,
      FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
    return new ShowRepository(apiDataSource, prefDataSource, firebaseAnalytics, resourceProvider);
  }

  /**
   * startUpUrl is a plain String with no qualifier visible here, so the string that arrives
   * depends on the binding that calls this method. youboraRepository takes a parameter of the same
   * name.
   */
  public StartUpRepository startUpRepository(APIDataSource apiDataSource,
      SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
      String startUpUrl) {
    return new StartUpRepository(apiDataSource, sharedPrefDataSource, accountDataSource,
        startUpUrl);
  }

  /**
   * The constructor takes youboraRepository second, ahead of resourceProvider and
   * accountDataSource, unlike this method's parameter list. The remaining arguments keep their
   * relative order.
   */
  public StreamRepository streamRepository(StreamDataSource streamDataSource,
      ResourceProvider resourceProvider, AccountDataSource accountDataSource,
      YouboraRepository youboraRepository, AnalyticsManager analyticsManager,
      SharedPrefDataSource sharedPrefDataSource, GaidProvider gaidProvider) {
    return new StreamRepository(streamDataSource, youboraRepository, resourceProvider,
        accountDataSource, analyticsManager, sharedPrefDataSource, gaidProvider);
  }

  /**
   * Besides the SystemServiceProvider and ResourceProvider, the Youbora repository receives the
   * raw Context and a startUpUrl string like startUpRepository's. All eight arguments are
   * forwarded in declared order.
   */
  public YouboraRepository youboraRepository(Context context,
      SystemServiceProvider serviceProvider, YouboraDataSource youboraDataSource,
      ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource,
      ClientConfigDataSource clientConfigDataSource, AccountDataSource accountDataSource,
      String startUpUrl) {
    return new YouboraRepository(context, serviceProvider, youboraDataSource, resourceProvider,
        sharedPrefDataSource, clientConfigDataSource, accountDataSource, startUpUrl);
  }

  /**
   * The auth repository is built on top of other repositories (rentals and start-up), the
   * MmAuthRepo, the watchlist source and the downloads manager, so all of these must exist before
   * this method runs. The eleven arguments pass through in declared order.
   */
  public AuthRepository authRepository(AuthenticationDataSource authenticationDataSource,
      MmAuthRepo mmAuthRepo, SharedPrefDataSource sharedPrefDataSource,
      AccountDataSource accountDataSource, ResourceProvider resourceProvider,
      String deviceId, WatchlistDataSource watchlistDataSource,
      RentalsRepository rentalsRepository, SsDownloadsManager ssDownloadsManager,
      FeatureFlagDataSource featureFlagDataSource, StartUpRepository startUpRepository) {
    return new AuthRepository(authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource,
        resourceProvider, deviceId, watchlistDataSource, rentalsRepository, ssDownloadsManager,
        featureFlagDataSource, startUpRepository);
  }

  /**
   * Competitions and heart-beat repositories receive the Retrofit.Builder object itself rather
   * than a built Retrofit or an APIDataSource. If the same builder instance is injected into both,
   * anything one configures on it is visible to the other.
   */
  public CompetitionsRepository competitionsRepository(Retrofit.Builder retrofitBuilder,
      ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
    return new CompetitionsRepository(retrofitBuilder, resourceProvider, sharedPrefDataSource);
  }

  public HeartBeatRepository heartBeatRepository(Retrofit.Builder retrofitBuilder,
      SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
    return new HeartBeatRepository(retrofitBuilder, sharedPrefDataSource, resourceProvider);
  }

  public LiveEventsRepository liveEventsRepository(APIDataSource apiDataSource) {
    return new LiveEventsRepository(apiDataSource);
  }

  public MmAuthRepo mmAuthRepo(LoginConfiguration loginEntitlement, MmAuthDataSource mmAuthDataSource,
      MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource,
      Context context) {
    // Utils.getApiPlatformId is evaluated once, here, and only its result is handed to
    // MmAuthRepo.
    return new MmAuthRepo(loginEntitlement, mmAuthDataSource, mmAuthV3DataSource, sharedPrefDataSource,
        Utils.getApiPlatformId(context, false));
  }

  /**
   * The resume-play setting is resolved through context.getResources() rather than a
   * ResourceProvider, and only the resulting string is handed to the repository.
   */
  public ResumePlayRepository resumePlayRepository(APIDataSource apiDataSource,
      Context context) {
    return new ResumePlayRepository(apiDataSource, context.getResources().getString(R.string.resume_play_setting));
  }

  public SaaSquatchRepo saaSquatchRepo(MmAuthV3DataSource mmAuthV3DataSource,
      SharedPrefDataSource sharedPrefDataSource) {
    return new SaaSquatchRepo(mmAuthV3DataSource, sharedPrefDataSource);
  }

  public SectionsRepository sectionsRepository(APIDataSource apiDataSource,
      ResourceProvider resourceProvider) {
    return new SectionsRepository(apiDataSource, resourceProvider);
  }


    /**
     * Wraps a DownloadsDataSource in a DownloadsRepository; both types are written fully
     * qualified, so no import covers them.
     */
    public com.welmeren.common.data.repositories.DownloadsRepository provideDownloadsRepository(
            com.welmeren.common.data.datasources.DownloadsDataSource downloadsDataSource) {
        return new com.welmeren.common.data.repositories.DownloadsRepository(downloadsDataSource);
    }
}
