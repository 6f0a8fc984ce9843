/*
 * Fills two fields of an existing PlayerActivity, initCast and pictureInPictureState. create
 * stores one provider per field. injectMembers asks each provider once per call and assigns the
 * values through the static helpers, which set the fields directly.
 */
package com.renrirex.player.video.fullscreenplayer;

import com.renrirex.cast.usecases.CastInitializerUseCase;
import com.renrirex.domain.utils.PictureInPictureState;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<CastInitializerUseCase> initCastProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private PlayerActivity_MembersInjector(Provider<CastInitializerUseCase> initCastProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.initCastProvider = initCastProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // initCast is set first, so if its provider throws, pictureInPictureState is left untouched.
    injectInitCast(instance, initCastProvider.get());
    injectPictureInPictureState(instance, pictureInPictureStateProvider.get());
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<CastInitializerUseCase> initCastProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new PlayerActivity_MembersInjector(initCastProvider, pictureInPictureStateProvider);
  }

  /**
   * The static helpers can set a single field from a value the caller already holds, skipping the
   * providers; no null check is made.
   */
  public static void injectInitCast(PlayerActivity instance, CastInitializerUseCase initCast) {
    instance.initCast = initCast;
  }

  public static void injectPictureInPictureState(PlayerActivity instance,
      PictureInPictureState pictureInPictureState) {
    instance.pictureInPictureState = pictureInPictureState;
  }
}
