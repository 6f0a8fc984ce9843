/*
 * Builds MediaControllerManager for Dagger from providers of a Context, Resources and
 * PictureInPictureState. create stores the three providers; get() asks each one for a value and
 * passes the values to newInstance, which calls the constructor directly.
 */
package com.renrirex.player.audio;

import android.content.Context;
import android.content.res.Resources;

import com.renrirex.domain.utils.PictureInPictureState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaControllerManager_Factory implements Factory<MediaControllerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  private MediaControllerManager_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public MediaControllerManager get() {
    // The providers are asked again on every call, left to right, so this factory caches no
    // manager; a provider that throws stops the build before the later ones run.
    return newInstance(contextProvider.get(), resourcesProvider.get(), pictureInPictureStateProvider.get());
  }

  public static MediaControllerManager_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    return new MediaControllerManager_Factory(contextProvider, resourcesProvider, pictureInPictureStateProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build a manager without going through
   * providers.
   */
  public static MediaControllerManager newInstance(Context context, Resources resources,
      PictureInPictureState pictureInPictureState) {
    return new MediaControllerManager(context, resources, pictureInPictureState);
  }
}
