/*
 * Static setters that store each dependency in the matching public field of a DownloadsViewModel,
 * for use when a component injects one. Each value is assigned as given, with no null check.
 */
package com.welmeren.presentation.downloads;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.SystemServiceProvider;

public final class DownloadsViewModel_MembersInjector {
  public static void injectSharedPrefDataSource(DownloadsViewModel instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectDownloadsManager(DownloadsViewModel instance,
      SsDownloadsManager downloadsManager) {
    instance.downloadsManager = downloadsManager;
  }

  public static void injectSystemServiceProvider(DownloadsViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }
}
