/*
 * Writes the shared-preference source into the settings field and the downloads manager into the
 * wifiOnlyHelper field. Each method sets one field with no checks.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;

/**
 * Sets the download settings screen's injected fields.
 */
public final class DownloadSettingsActivity_MembersInjector {
  public static void injectSharedPrefDataSource(DownloadSettingsActivity instance,
      SharedPrefDataSource settings) {
    instance.settings = settings;
  }

  public static void injectSsDownloadsManager(DownloadSettingsActivity instance,
      SsDownloadsManager wifiOnlyHelper) {
    instance.wifiOnlyHelper = wifiOnlyHelper;
  }
}
