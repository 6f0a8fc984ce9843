/*
 * Static setters that put each dependency of BaseExoPlayerFragmentViewModel into its public field,
 * one field per method. All of them must run before the view model's methods are used, because
 * those methods read the fields directly. For example, startHeartBeat calls heartBeatRepository
 * and would throw a NullPointerException if that field were still null.
 */
package com.welmeren.common.presentation.player;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class BaseExoPlayerFragmentViewModel_MembersInjector {
  public static void injectPlayerManager(BaseExoPlayerFragmentViewModel instance,
      ExoPlayerManager playerManager) {
    // This is a plain assignment with no null check, and a later call replaces the earlier value.
    // The other setters work the same way.
    instance.playerManager = playerManager;
  }

  public static void injectFeatureFlagDataSource(BaseExoPlayerFragmentViewModel instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectHeartBeatRepository(BaseExoPlayerFragmentViewModel instance,
      HeartBeatRepository heartBeatRepository) {
    instance.heartBeatRepository = heartBeatRepository;
  }

  public static void injectResourceProvider(BaseExoPlayerFragmentViewModel instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectSectionsRepository(BaseExoPlayerFragmentViewModel instance,
      SectionsRepository sectionsRepository) {
    instance.sectionsRepository = sectionsRepository;
  }

  public static void injectStreamRepository(BaseExoPlayerFragmentViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
