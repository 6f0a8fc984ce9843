/*
 * Sets the LiveUpdateStore field of an existing LiveUpdateDismissedReceiver: injectMembers() asks
 * the stored provider for a store on each call and passes it to the static setter, which assigns
 * the field directly.
 */
package com.renrirex.notification.liveupdates;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LiveUpdateDismissedReceiver_MembersInjector implements MembersInjector<LiveUpdateDismissedReceiver> {
  private final Provider<LiveUpdateStore> liveUpdateStoreProvider;

  private LiveUpdateDismissedReceiver_MembersInjector(
      Provider<LiveUpdateStore> liveUpdateStoreProvider) {
    this.liveUpdateStoreProvider = liveUpdateStoreProvider;
  }

  @Override
  public void injectMembers(LiveUpdateDismissedReceiver instance) {
    injectLiveUpdateStore(instance, liveUpdateStoreProvider.get());
  }

  public static MembersInjector<LiveUpdateDismissedReceiver> create(
      Provider<LiveUpdateStore> liveUpdateStoreProvider) {
    return new LiveUpdateDismissedReceiver_MembersInjector(liveUpdateStoreProvider);
  }

  public static void injectLiveUpdateStore(LiveUpdateDismissedReceiver instance,
      LiveUpdateStore liveUpdateStore) {
    // Direct assignment means the receiver's field must be visible from this package; the value is
    // stored without any check.
    instance.liveUpdateStore = liveUpdateStore;
  }
}
