/*
 * Sets the dependencies of a BaseViewModel one field at a time: each static method takes the view
 * model and one object and assigns that object to the matching field. The methods share no state
 * and do not depend on each other, so a caller can run them in any order. None of them checks for
 * null, so whatever is passed, null included, is stored as it is.
 */
package com.welmeren.common.presentation.base;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.ExternalProductRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Holds only static methods and no fields or instances; every method writes straight to a
 * BaseViewModel field, so those fields must be visible from this package.
 */
public final class BaseViewModel_MembersInjector {
  /**
   * Replaces any value already in watchlistDataSource; calling it twice keeps the second argument.
   */
  public static void injectWatchlistDataSource(BaseViewModel instance,
      WatchlistDataSource watchlistDataSource) {
    instance.watchlistDataSource = watchlistDataSource;
  }

  public static void injectFeatureFlagDataSource(BaseViewModel instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectSharedPrefDataSource(BaseViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  /**
   * SsDownloadsManager is set the same way as the repositories, with no check on its state.
   */
  public static void injectSsDownloadsManager(BaseViewModel instance,
      SsDownloadsManager ssDownloadsManager) {
    instance.ssDownloadsManager = ssDownloadsManager;
  }

  public static void injectAnalyticsManager(BaseViewModel instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * LoginType is assigned like the data sources and repositories, as a plain reference with no
   * conversion.
   */
  public static void injectLoginType(BaseViewModel instance, LoginType loginType) {
    instance.loginType = loginType;
  }

  /**
   * Stores the reference itself, so the view model and the caller share the same AuthRepository
   * object.
   */
  public static void injectAuthRepository(BaseViewModel instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectPurchaseRepository(BaseViewModel instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  public static void injectAccountDataSource(BaseViewModel instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectStreamRepository(BaseViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  public static void injectSectionsRepository(BaseViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectStartUpRepository(BaseViewModel instance,
      StartUpRepository startUpRepository) {
    instance.startUpRepository = startUpRepository;
  }

  public static void injectRentalsRepository(BaseViewModel instance,
      RentalsRepository rentalsRepository) {
    instance.rentalsRepository = rentalsRepository;
  }

  public static void injectResumePlayRepository(BaseViewModel instance,
      ResumePlayRepository resumePlayRepository) {
    instance.resumePlayRepository = resumePlayRepository;
  }

  public static void injectShowRepository(BaseViewModel instance, ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }

  /**
   * ClientConfigDataSource comes from the data.models package rather than data.datasources, as the
   * import shows; the setter treats it like the others.
   */
  public static void injectClientConfigDataSource(BaseViewModel instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }

  public static void injectEntitlementRepository(BaseViewModel instance,
      EntitlementRepository entitlementRepository) {
    instance.entitlementRepository = entitlementRepository;
  }

  public static void injectExternalProductRepository(BaseViewModel instance,
      ExternalProductRepository externalProductRepository) {
    instance.externalProductRepository = externalProductRepository;
  }

  public static void injectYouboraRepository(BaseViewModel instance,
      YouboraRepository youboraRepository) {
    instance.youboraRepository = youboraRepository;
  }

  /**
   * Each BaseViewModel dependency has one setter like this that assigns its field.
   */
  public static void injectResourceProvider(BaseViewModel instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
