/*
 * Assigns a LiveEventsRepository to a BaseLiveEventsViewModel's liveEventsRepository field,
 * storing the reference as passed, null included.
 */
package com.welmeren.common.presentation.live_events;

import com.welmeren.common.data.repositories.LiveEventsRepository;

public final class BaseLiveEventsViewModel_MembersInjector {
  public static void injectLiveEventsRepository(BaseLiveEventsViewModel instance,
      LiveEventsRepository liveEventsRepository) {
    instance.liveEventsRepository = liveEventsRepository;
  }
}
