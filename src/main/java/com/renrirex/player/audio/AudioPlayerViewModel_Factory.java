/*
 * Builds AudioPlayerViewModel instances for Dagger from four providers held by the factory. create
 * stores the providers, and each get() call asks every provider for a value and passes the four
 * values to newInstance, which calls the constructor directly. Callers that already hold the
 * dependencies can call newInstance themselves and skip the providers.
 */
package com.renrirex.player.audio;

import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.player.audio.state.AudioPlayerStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AudioPlayerViewModel_Factory implements Factory<AudioPlayerViewModel> {
  /**
   * The factory keeps providers rather than values, so every get() asks again, and scoping decides
   * whether the same object comes back.
   */
  private final Provider<MediaControllerManager> mediaControllerManagerProvider;

  private final Provider<AudioPlayerStateHolder> audioPlayerStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private AudioPlayerViewModel_Factory(
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<AudioPlayerStateHolder> audioPlayerStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider) {
    this.mediaControllerManagerProvider = mediaControllerManagerProvider;
    this.audioPlayerStateHolderProvider = audioPlayerStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    // Java evaluates the provider calls left to right, so if one throws, the providers after it
    // are never asked and no view model is built.
    return newInstance(mediaControllerManagerProvider.get(), audioPlayerStateHolderProvider.get(), viewModelScopeProvider.get(), dispatcherProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory, and each call returns
   * a new one.
   */
  public static AudioPlayerViewModel_Factory create(
      Provider<MediaControllerManager> mediaControllerManagerProvider,
      Provider<AudioPlayerStateHolder> audioPlayerStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider) {
    return new AudioPlayerViewModel_Factory(mediaControllerManagerProvider, audioPlayerStateHolderProvider, viewModelScopeProvider, dispatcherProvider);
  }

  /**
   * Argument order follows the AudioPlayerViewModel constructor exactly; no checks are made, so
   * any null passed here goes straight to the constructor.
   */
  public static AudioPlayerViewModel newInstance(MediaControllerManager mediaControllerManager,
      AudioPlayerStateHolder audioPlayerStateHolder, CoroutineScope viewModelScope,
      EventsDispatcher dispatcher) {
    return new AudioPlayerViewModel(mediaControllerManager, audioPlayerStateHolder, viewModelScope, dispatcher);
  }
}
