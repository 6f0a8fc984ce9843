/*
 * Builds the data-layer objects in two ways: Retrofit.create turns service interfaces into
 * implementations, and plain classes are wired from preferences, resources, a Room DAO and each
 * other. The methods keep no state and cache nothing, and the matching factory classes call them.
 * Dependency order follows the parameters: SharedPreferences feeds StartUpFileDataSource, and both
 * feed SharedPrefDataSource. SharedPrefDataSource in turn feeds AccountDataSource,
 * RentalsRepository and WatchlistDataSource, so the preferences bindings must be resolvable before
 * any of those.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.utils.ResourceProvider;

import retrofit2.Retrofit;

public class DataSourcesModule {

    /**
     * Retrofit.create builds a proxy implementing the interface from its annotations; the base URL
     * and converters come from whichever Retrofit instance is injected.
     */
    public APIDataSource createApiDataSource(Retrofit retrofit) {
        return retrofit.create(APIDataSource.class);
    }

    public AccountDataSource createAccountDataSource(SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        return new AccountDataSource(sharedPrefDataSource, resourceProvider);
    }

    public AuthenticationDataSource createAuthenticationDataSource(Retrofit retrofit) {
        return retrofit.create(AuthenticationDataSource.class);
    }

    public DownloadsDataSource createDownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        return new DownloadsDataSource(downloadedVideoDao);
    }

    public EntitlementDataSource createEntitlementDataSource(Retrofit retrofit) {
        return retrofit.create(EntitlementDataSource.class);
    }

    /**
     * Unlike the other Retrofit-backed methods, a null Retrofit yields a null data source rather
     * than a NullPointerException, and its factory passes that null through without a check.
     */
    public ExternalProductDataSource createExternalProductDataSource(Retrofit retrofit) {
        return (retrofit != null)
            ? retrofit.create(ExternalProductDataSource.class)
            : null;
    }

    public MmAuthDataSource createMmAuthDataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthDataSource.class);
    }

    public MmAuthV3DataSource createMmAuthV3DataSource(Retrofit retrofit) {
        return retrofit.create(MmAuthV3DataSource.class);
    }

    public MoovDigitalDataSource createMoovDigitalDataSource(Retrofit retrofit) {
        return retrofit.create(MoovDigitalDataSource.class);
    }

    public PurchaseDataSource createPurchaseDataSource(Retrofit retrofit) {
        return retrofit.create(PurchaseDataSource.class);
    }


    /**
     * StartUpFileDataSource is itself built from SharedPreferences in createStartUpFileDataSource,
     * so that binding must be resolvable before this one.
     */
    public SharedPrefDataSource createSharedPrefDataSource(SharedPreferences sharedPreferences, StartUpFileDataSource startUpFileDataSource) {
        return new SharedPrefDataSource(sharedPreferences, startUpFileDataSource);
    }

    public StreamDataSource createStreamDataSource(Retrofit retrofit) {
        return retrofit.create(StreamDataSource.class);
    }

    public FeatureFlagDataSource createFeatureFlagDataSource(Resources resources) {
        return new FeatureFlagDataSource(resources);
    }

    /**
     * All three inputs come from other methods of this module: createPurchaseDataSource,
     * createSharedPrefDataSource and createFeatureFlagDataSource.
     */
    public RentalsRepository createRentalsRepository(PurchaseDataSource purchaseDataSource,
                                                     SharedPrefDataSource sharedPrefDataSource,
                                                     FeatureFlagDataSource featureFlagDataSource) {
        return new RentalsRepository(purchaseDataSource, sharedPrefDataSource, featureFlagDataSource);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app. The file name must stay stable,
     * because values written under an earlier name would no longer be read through this binding.
     */
    public SharedPreferences createSharedPreferences(Context context) {
        return context.getSharedPreferences("TRACE_SHARED_PREFS_FILE", Context.MODE_PRIVATE);
    }

    public StartUpFileDataSource createStartUpFileDataSource(SharedPreferences sharedPreferences) {
        return new StartUpFileDataSource(sharedPreferences);
    }

    public WatchlistDataSource createWatchlistDataSource(APIDataSource apiDataSource,
            SharedPrefDataSource sharedPrefDataSource,
            ResourceProvider resourceProvider,
            AnalyticsManager analyticsManager) {
        // Both watchlist strings are read from resources once, when the data source is built, so
        // later resource or configuration changes do not reach this instance.
        return new WatchlistDataSource(apiDataSource,
                sharedPrefDataSource,
                resourceProvider.getString(R.string.watchlist_label),
                resourceProvider.getString(R.string.watchlist_url),
                analyticsManager);
    }

    public YouboraDataSource createYouboraDataSource(Retrofit retrofit) {
        return retrofit.create(YouboraDataSource.class);
    }
}
