/*
 * Fills five fields of a BottomMenuFragment after the fragment already exists, using Dagger
 * providers captured when the injector is built. The create method stores the five providers. Each
 * injectMembers call asks every provider for one value and passes it to a matching static setter,
 * which writes straight into the fragment's field. The static setters can also be called on their
 * own with a ready value, without going through any provider.
 */
package com.renrirex.selrivik.presentation.bottomnav;

import com.renrirex.core.navigation.DeeplinkNavigationTracker;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.utils.PictureInPictureState;
import com.renrirex.player.audio.MediaControllerManager;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BottomMenuFragment_MembersInjector implements MembersInjector<BottomMenuFragment> {
  /**
   * Each provider field is set once by the constructor and read only in injectMembers, so every
   * injection calls get() again. Whether the fragment gets a shared or a fresh object depends on
   * how that binding is scoped.
   */
  private final Provider<MediaControllerManager> mediaControllerProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider;

  private final Provider<PictureInPictureState> pictureInPictureStateProvider;

  /**
   * Private, so create is the only way to obtain an injector.
   */
  private BottomMenuFragment_MembersInjector(
      Provider<MediaControllerManager> mediaControllerProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.deeplinkNavigationTrackerProvider = deeplinkNavigationTrackerProvider;
    this.pictureInPictureStateProvider = pictureInPictureStateProvider;
  }

  @Override
  public void injectMembers(BottomMenuFragment instance) {
    // Fields are written in a fixed order: media controller, premium check, analytics logger,
    // deeplink tracker, then picture-in-picture state. If a provider throws, every field after it
    // is left unset.
    injectMediaController(instance, mediaControllerProvider.get());
    injectIsPremiumUser(instance, isPremiumUserProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDeeplinkNavigationTracker(instance, deeplinkNavigationTrackerProvider.get());
    injectPictureInPictureState(instance, pictureInPictureStateProvider.get());
  }

  public static MembersInjector<BottomMenuFragment> create(
      Provider<MediaControllerManager> mediaControllerProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DeeplinkNavigationTracker> deeplinkNavigationTrackerProvider,
      Provider<PictureInPictureState> pictureInPictureStateProvider) {
    // The five Provider types all differ, so passing the providers to the constructor in the wrong
    // order fails to compile rather than crossing the fields.
    return new BottomMenuFragment_MembersInjector(mediaControllerProvider, isPremiumUserProvider, analyticsLoggerProvider, deeplinkNavigationTrackerProvider, pictureInPictureStateProvider);
  }

  public static void injectMediaController(BottomMenuFragment instance,
      MediaControllerManager mediaController) {
    // This assigns the field directly, so BottomMenuFragment.mediaController and the other
    // injected fields must stay non-private and visible within this package.
    instance.mediaController = mediaController;
  }

  public static void injectIsPremiumUser(BottomMenuFragment instance,
      IsPremiumUserUseCase isPremiumUser) {
    instance.isPremiumUser = isPremiumUser;
  }

  public static void injectAnalyticsLogger(BottomMenuFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDeeplinkNavigationTracker(BottomMenuFragment instance,
      DeeplinkNavigationTracker deeplinkNavigationTracker) {
    instance.deeplinkNavigationTracker = deeplinkNavigationTracker;
  }

  public static void injectPictureInPictureState(BottomMenuFragment instance,
      PictureInPictureState pictureInPictureState) {
    instance.pictureInPictureState = pictureInPictureState;
  }
}
