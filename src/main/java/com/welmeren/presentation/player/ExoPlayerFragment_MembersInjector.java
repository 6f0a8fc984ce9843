/*
 * Writes dependencies into an ExoPlayerFragment by direct field assignment. The player component
 * calls these six setters after the base fragment injector. Each setter stores its argument in the
 * field shown: feature flags go to userSession, the external player manager to navigator, the
 * stream repository to mediaRepository, the system service provider to analyticsHelper, and the
 * Youbora repository to configRepository.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

public final class ExoPlayerFragment_MembersInjector {
  /**
   * The target fields must stay visible to this package. The setters write them directly, with no
   * null check.
   */
  public static void setFeatureFlagDataSource(ExoPlayerFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.userSession = featureFlagDataSource;
  }

  public static void setResourceProvider(ExoPlayerFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setExternalPlayerManager(ExoPlayerFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.navigator = externalPlayerManager;
  }

  public static void setStreamRepository(ExoPlayerFragment instance,
      StreamRepository streamRepository) {
    instance.mediaRepository = streamRepository;
  }

  public static void setSystemServiceProvider(ExoPlayerFragment instance,
      SystemServiceProvider systemServiceProvider) {
    instance.analyticsHelper = systemServiceProvider;
  }

  public static void setYouboraRepository(ExoPlayerFragment instance,
      YouboraRepository youboraRepository) {
    instance.configRepository = youboraRepository;
  }
}
