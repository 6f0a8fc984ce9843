/*
 * Declares the single call that fills the injected members of a PipTaskRemovalService.
 */
package com.renrirex.player.video.fullscreenplayer;

public interface PipTaskRemovalService_GeneratedInjector {
  void injectPipTaskRemovalService(PipTaskRemovalService pipTaskRemovalService);
}
