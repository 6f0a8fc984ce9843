/*
 * Static helpers that assign the download service's injected fields; each one takes the existing
 * service instance and one dependency and writes it to a single field.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import com.welmeren.common.analytics.AnalyticsManager;

/**
 * Sets the download service's injected fields.
 */
public final class NewDownloadService_MembersInjector {

    private NewDownloadService_MembersInjector() {
    }

    public static void injectSsDownloadsManager(NewDownloadService instance, SsDownloadsManager ssDownloadsManager) {
        instance.downloadHelper = ssDownloadsManager;
    }

    public static void injectAnalyticsManager(NewDownloadService instance, AnalyticsManager analyticsManager) {
        instance.downloadRepository = analyticsManager;
    }
}
