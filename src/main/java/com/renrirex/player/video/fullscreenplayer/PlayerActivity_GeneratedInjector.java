/*
 * Declares the single call that fills the injected members of a PlayerActivity.
 */
package com.renrirex.player.video.fullscreenplayer;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
