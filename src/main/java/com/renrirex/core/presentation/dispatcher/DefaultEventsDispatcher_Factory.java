/*
 * Builds DefaultEventsDispatcher objects from a map that links Event subclasses to their
 * EventHandler. The factory stores a provider for that map and fetches the map inside get, not in
 * create. Each new dispatcher therefore receives the map the provider yields at that time.
 */
package com.renrirex.core.presentation.dispatcher;

import com.renrirex.core.presentation.Event;
import com.renrirex.core.presentation.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DefaultEventsDispatcher_Factory implements Factory<DefaultEventsDispatcher> {
  private final Provider<Map<Class<? extends Event>, EventHandler>> eventHandlerMapProvider;

  private DefaultEventsDispatcher_Factory(
      Provider<Map<Class<? extends Event>, EventHandler>> eventHandlerMapProvider) {
    this.eventHandlerMapProvider = eventHandlerMapProvider;
  }

  @Override
  public DefaultEventsDispatcher get() {
    return newInstance(eventHandlerMapProvider.get());
  }

  public static DefaultEventsDispatcher_Factory create(
      Provider<Map<Class<? extends Event>, EventHandler>> eventHandlerMapProvider) {
    return new DefaultEventsDispatcher_Factory(eventHandlerMapProvider);
  }

  /**
   * Can also be called directly with a ready map, which bypasses the provider.
   */
  public static DefaultEventsDispatcher newInstance(
      Map<Class<? extends Event>, EventHandler> eventHandlerMap) {
    return new DefaultEventsDispatcher(eventHandlerMap);
  }
}
