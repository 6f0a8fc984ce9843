/*
 * Creates a LiveUpdateStore from an Android Context, asking the Context provider on each get() and
 * returning a new store every time; newInstance() covers direct construction.
 */
package com.renrirex.notification.liveupdates;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveUpdateStore_Factory implements Factory<LiveUpdateStore> {
  private final Provider<Context> contextProvider;

  private LiveUpdateStore_Factory(Provider<Context> contextProvider) {
    // The provider is stored, not resolved, so the Context is only fetched when get() runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveUpdateStore get() {
    return newInstance(contextProvider.get());
  }

  public static LiveUpdateStore_Factory create(Provider<Context> contextProvider) {
    return new LiveUpdateStore_Factory(contextProvider);
  }

  public static LiveUpdateStore newInstance(Context context) {
    return new LiveUpdateStore(context);
  }
}
