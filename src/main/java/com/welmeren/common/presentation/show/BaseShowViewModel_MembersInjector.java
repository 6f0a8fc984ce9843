package com.welmeren.common.presentation.show;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Static setters that fill the public dependency fields of BaseShowViewModel. These fields must be
 * set before observeShowWithTiles runs, since it reads ssDownloadsManager and accountDataSource
 * directly.
 */
public final class BaseShowViewModel_MembersInjector {

    public static void injectAccountDataSource(BaseShowViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectAuthRepository(BaseShowViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSsDownloadsManager(BaseShowViewModel instance, SsDownloadsManager ssDownloadsManager) {
        instance.ssDownloadsManager = ssDownloadsManager;
    }

    public static void injectResourceProvider(BaseShowViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }
}
