/*
 * Fills the pictureInPictureState field of a PipTaskRemovalService that already exists. create
 * wraps a provider, and each injectMembers call asks it for a fresh value and writes it through
 * the static helper, which assigns the field directly.
 */
package com.renrirex.player.video.fullscreenplayer;

import com.renrirex.domain.utils.PictureInPictureState;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PipTaskRemovalService_MembersInjector implements MembersInjector<PipTaskRemovalService> {
  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private PipTaskRemovalService_MembersInjector(
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public void injectMembers(PipTaskRemovalService instance) {
    injectPictureInPictureState(instance, pictureInPictureStateProvider.get());
  }

  public static MembersInjector<PipTaskRemovalService> create(
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new PipTaskRemovalService_MembersInjector(pictureInPictureStateProvider);
  }

  /**
   * Plain field assignment with no check: a null argument stores null, and a second call
   * overwrites the earlier value.
   */
  public static void injectPictureInPictureState(PipTaskRemovalService instance,
      PictureInPictureState pictureInPictureState) {
    instance.pictureInPictureState = pictureInPictureState;
  }
}
