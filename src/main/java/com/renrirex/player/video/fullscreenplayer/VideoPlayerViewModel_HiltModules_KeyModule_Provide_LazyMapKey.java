/*
 * Holds the KeyModule map key as the full class-name string of VideoPlayerViewModel.
 */
package com.renrirex.player.video.fullscreenplayer;

public final class VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.player.video.fullscreenplayer.VideoPlayerViewModel";

  static VideoPlayerViewModel keepFieldType;
}
