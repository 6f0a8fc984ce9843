/*
 * Holds the binds map key as the full class-name string of AudioPlayerViewModel.
 */
package com.renrirex.player.audio;

public final class AudioPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.renrirex.player.audio.AudioPlayerViewModel";

  static AudioPlayerViewModel keepFieldType;
}
