/*
 * Dagger factory for AudioPlayerStateHolderImpl, which takes no constructor arguments. create()
 * always returns the same factory instance, while each get() or newInstance() call constructs a
 * new holder, so any sharing depends on scoping.
 */
package com.renrirex.player.audio.state;

import dagger.internal.Factory;

public final class AudioPlayerStateHolderImpl_Factory implements Factory<AudioPlayerStateHolderImpl> {
  @Override
  public AudioPlayerStateHolderImpl get() {
    return newInstance();
  }

  public static AudioPlayerStateHolderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioPlayerStateHolderImpl newInstance() {
    return new AudioPlayerStateHolderImpl();
  }

  /**
   * Initialised on first access, so the shared factory is built on the first create() call.
   */
  private static final class InstanceHolder {
    static final AudioPlayerStateHolderImpl_Factory INSTANCE = new AudioPlayerStateHolderImpl_Factory();
  }
}
