/*
 * Static setters that put BaseExoPlayerFragment's dependencies into its fields, one per method.
 * Most field names differ from the dependency types. FeatureFlagDataSource goes into adSettings,
 * AccountDataSource into configManager and ResourceProvider into stringResolver. AnalyticsManager
 * goes into analyticsTracker and YouboraRepository into playbackRepository, so the fragment
 * reaches each one under those names.
 */
package com.welmeren.common.presentation.player;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseExoPlayerFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(BaseExoPlayerFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.adSettings = featureFlagDataSource;
  }

  public static void injectAccountDataSource(BaseExoPlayerFragment instance,
      AccountDataSource accountDataSource) {
    instance.configManager = accountDataSource;
  }

  public static void injectResourceProvider(BaseExoPlayerFragment instance,
      ResourceProvider resourceProvider) {
    instance.stringResolver = resourceProvider;
  }

  public static void injectExoPlayerManager(BaseExoPlayerFragment instance,
      ExoPlayerManager exoPlayerManager) {
    // Only this setter keeps a name that matches its type. Each assignment is unchecked, so a null
    // is stored as it is.
    instance.playerManager = exoPlayerManager;
  }

  public static void injectAnalyticsManager(BaseExoPlayerFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsTracker = analyticsManager;
  }

  public static void injectYouboraRepository(BaseExoPlayerFragment instance,
      YouboraRepository youboraRepository) {
    instance.playbackRepository = youboraRepository;
  }
}
