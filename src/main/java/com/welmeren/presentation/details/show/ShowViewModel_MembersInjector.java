/*
 * Assigns ShowViewModel's package-private dependency fields, one static method per dependency,
 * each a plain field write with no checks. Nothing here enforces order or completeness: a field
 * whose method is never called stays null.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

public final class ShowViewModel_MembersInjector {
    /**
     * Must run before startDownload or requestDownload, which use the tracker without a null
     * check; only onCleared tolerates null.
     */
    public static void injectDownloadTracker(ShowViewModel instance, DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectStartUpRepository(ShowViewModel instance, StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void injectStreamRepository(ShowViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectDownloadsRepository(ShowViewModel instance, DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectAuthRepository(ShowViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSystemServiceProvider(ShowViewModel instance, SystemServiceProvider systemServiceProvider) {
        instance.systemServiceProvider = systemServiceProvider;
    }

    public static void injectSharedPrefDataSource(ShowViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }
}
