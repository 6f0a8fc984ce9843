/*
 * Sets each dependency of a NewAuthViewModel by plain field assignment, with one static method per
 * dependency. The class holds no state, so the calls can come in any order. The view model's
 * fields must be visible to this package, and several of them have names unlike the type they
 * hold.
 */
package com.welmeren.common.auth;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Field setters DaggerAuthDialogComponent calls, one for each dependency of NewAuthViewModel.
 */
public final class NewAuthViewModel_MembersInjector {
    /**
     * Private so the class stays a holder of static setters and is never instantiated.
     */
    private NewAuthViewModel_MembersInjector() {
    }

    public static void injectAuthRepository(NewAuthViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * Stores the shared-preferences source in the field userPrefs. The method and field names
     * differ, so search by the field name when tracing where it is used.
     */
    public static void injectSharedPrefDataSource(NewAuthViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.userPrefs = sharedPrefDataSource;
    }

    public static void injectAccountDataSource(NewAuthViewModel instance, AccountDataSource accountDataSource) {
        instance.subscriptionStore = accountDataSource;
    }

    public static void injectPurchaseRepository(NewAuthViewModel instance, PurchaseRepository purchaseRepository) {
        instance.subscriptionRepository = purchaseRepository;
    }

    /**
     * The watchlist source goes into dataRepository. A second call replaces the first value, and a
     * null argument is stored as it is.
     */
    public static void injectWatchlistDataSource(NewAuthViewModel instance, WatchlistDataSource watchlistDataSource) {
        instance.dataRepository = watchlistDataSource;
    }

    public static void injectFeatureFlagDataSource(NewAuthViewModel instance, FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlags = featureFlagDataSource;
    }

    public static void injectResourceProvider(NewAuthViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectAnalyticsManager(NewAuthViewModel instance, AnalyticsManager analyticsManager) {
        instance.analyticsTracker = analyticsManager;
    }

    public static void injectClientConfigDataSource(NewAuthViewModel instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfig = clientConfigDataSource;
    }
}
