/*
 * Writes the external player manager into the guide fragment's playerHelper field and does no
 * checks on either argument.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class TVGuideFragment_MembersInjector {
  public static void setExternalPlayerManager(TVGuideFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.playerHelper = externalPlayerManager;
  }
}
