/*
 * Static setters for the five StartUpViewModel fields; DaggerStartUpActivityComponent calls all of
 * them after the base-class injectors and passes values it has already null-checked.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * None of these methods checks for null, so a direct caller must pass real values: a null
 * systemServiceProvider, for example, makes startUp throw NullPointerException.
 */
public final class StartUpViewModel_MembersInjector {
    public static void setDownloadsManager(StartUpViewModel instance, SsDownloadsManager downloadsManager) {
        instance.downloadsManager = downloadsManager;
    }

    public static void setFeatureFlagDataSource(StartUpViewModel instance,
                                                FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }

    public static void setResourceProvider(StartUpViewModel instance,
                                           ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void setStartUpRepository(StartUpViewModel instance,
                                            StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void setSystemServiceProvider(StartUpViewModel instance,
                                                SystemServiceProvider systemServiceProvider) {
        instance.systemServiceProvider = systemServiceProvider;
    }
}
