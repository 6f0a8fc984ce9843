/*
 * Static setters that each write one dependency into a SearchResultsFragment field. Because they
 * assign the fields directly, those fields must be visible from this package.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

/**
 * No null check is made in these setters. DaggerSearchActivityComponent checks each value with
 * checkNotNullFromComponent before calling them, and calling a setter again simply overwrites the
 * field.
 */
public final class SearchResultsFragment_MembersInjector {
    /**
     * The order of calls does not matter, because each setter touches only its own field; for
     * example, injectAccountDataSource writes accountDataSource and nothing else.
     */
    public static void injectAccountDataSource(SearchResultsFragment instance,
            AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectAnalyticsManager(SearchResultsFragment instance,
            AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAuthRepository(SearchResultsFragment instance,
            AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectExternalPlayerManager(SearchResultsFragment instance,
            ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }

    public static void injectFeatureFlagDataSource(SearchResultsFragment instance,
            FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }

    public static void injectResourceProvider(SearchResultsFragment instance,
            ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * Within DaggerSearchActivityComponent, only populateSearchResultsFragment asks for a series
     * repository, so this is the only place that value is stored.
     */
    public static void injectSeriesRepository(SearchResultsFragment instance,
            SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    public static void injectShowRepository(SearchResultsFragment instance,
            ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }
}
