/*
 * Declares the single call that fills the injected members of a PlaybackService instance.
 */
package com.renrirex.player.audio;

public interface PlaybackService_GeneratedInjector {
  void injectPlaybackService(PlaybackService playbackService);
}
