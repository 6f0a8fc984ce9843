/*
 * Provides one static setter per injected field of RadioServiceBase. Each setter assigns its
 * argument to the instance without any check. DaggerTraceRadioServiceComponent calls all six after
 * null-checking the values, and this class sits in the service package because three of the target
 * fields are package-private.
 */
package com.welmeren.common.service;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;

public final class RadioServiceBase_MembersInjector {

  /**
   * Overwrites any earlier value. Nothing here stops the field being injected twice.
   */
  public static void injectPlayerManager(RadioServiceBase instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectYouboraRepository(RadioServiceBase instance,
      YouboraRepository youboraRepository) {
    instance.youboraRepository = youboraRepository;
  }

  public static void injectResourceProvider(RadioServiceBase instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * Writes a package-private field, which only code in this package can reach.
   */
  public static void injectMoovDigitalRepository(RadioServiceBase instance,
      MoovDigitalRepository moovDigitalRepository) {
    instance.moovDigitalRepository = moovDigitalRepository;
  }

  public static void injectAnalyticsManager(RadioServiceBase instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectClientBuildDataSource(RadioServiceBase instance,
      ClientBuildDataSource clientBuildDataSource) {
    instance.clientBuildDataSource = clientBuildDataSource;
  }
}
