/*
 * Base class of the playback service that builds its dependency component lazily and injects the
 * service's fields once, before the media-session service's own onCreate runs.
 */
package com.renrirex.player.audio;

import androidx.media3.session.MediaSessionService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written Hilt_ base of PlaybackService (the shape Hilt 2.57.2's ServiceGenerator emits). */
public abstract class Hilt_PlaybackService extends MediaSessionService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  Hilt_PlaybackService() { super(); }

  /**
   * Injection comes before super.onCreate(), so PlaybackService's fields are already set when it
   * builds its session.
   */
  @Override public void onCreate() { inject(); super.onCreate(); }
  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }
  protected ServiceComponentManager createComponentManager() { return new ServiceComponentManager(this); }
  @Override public final ServiceComponentManager componentManager() {
    // The volatile field skips the lock once it is set, and the second check inside the lock stops
    // two threads from both creating a manager.
    if (componentManager == null) synchronized (componentManagerLock) { if (componentManager == null) componentManager = createComponentManager(); }
    return componentManager;
  }
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated inject() call does nothing.
      injected = true;
      ((PlaybackService_GeneratedInjector) generatedComponent()).injectPlaybackService(UnsafeCasts.<PlaybackService>unsafeCast(this));
    }
  }
}
