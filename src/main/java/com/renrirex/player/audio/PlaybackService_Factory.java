/*
 * Dagger factory for PlaybackService, whose constructor takes no arguments. create() returns one
 * shared factory, but each get() builds a new service.
 */
package com.renrirex.player.audio;

import dagger.internal.Factory;

public final class PlaybackService_Factory implements Factory<PlaybackService> {
  @Override
  public PlaybackService get() {
    return newInstance();
  }

  public static PlaybackService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackService newInstance() {
    return new PlaybackService();
  }

  private static final class InstanceHolder {
    static final PlaybackService_Factory INSTANCE = new PlaybackService_Factory();
  }
}
