/*
 * Supplies a DownloadsDataSource backed by a Room DownloadedVideoDao. The DAO comes from its
 * provider on each get() and is handed to DataSourcesModule.createDownloadsDataSource, whose
 * result must be non-null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideDownloadsDataSourceFactory implements Provider<DownloadsDataSource> {
    public final DataSourcesModule module;

    /**
     * The DAO is resolved inside get(), so it is not requested when this factory is constructed,
     * only when a DownloadsDataSource is.
     */
    public final Provider<DownloadedVideoDao> downloadedVideoDaoProvider;

    public DataSourcesModule_ProvideDownloadsDataSourceFactory(DataSourcesModule module,
        Provider<DownloadedVideoDao> downloadedVideoDaoProvider) {
        this.module = module;
        this.downloadedVideoDaoProvider = downloadedVideoDaoProvider;
    }

    @Override
    public DownloadsDataSource get() {
        return provideDownloadsDataSource(module, downloadedVideoDaoProvider.get());
    }

    public static DataSourcesModule_ProvideDownloadsDataSourceFactory create(DataSourcesModule module,
        Provider<DownloadedVideoDao> downloadedVideoDaoProvider) {
        return new DataSourcesModule_ProvideDownloadsDataSourceFactory(module, downloadedVideoDaoProvider);
    }

    public static DownloadsDataSource provideDownloadsDataSource(DataSourcesModule module,
        DownloadedVideoDao downloadedVideoDao) {
        // checkNotNullFromProvides throws if createDownloadsDataSource returns null, so dependents
        // never receive a null source.
        return Preconditions.checkNotNullFromProvides(module.createDownloadsDataSource(downloadedVideoDao));
    }
}
