/*
 * Creates PushNotificationsDataStoreImpl objects for Dagger from one Context provider. create
 * stores the provider and every get reads it, handing the Context to newInstance. No instance is
 * kept, so each get builds a new store.
 */
package com.renrirex.data.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushNotificationsDataStoreImpl_Factory implements Factory<PushNotificationsDataStoreImpl> {
    private final Provider<Context> contextProvider;

    private PushNotificationsDataStoreImpl_Factory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PushNotificationsDataStoreImpl get() {
        return newInstance(contextProvider.get());
    }

    public static PushNotificationsDataStoreImpl_Factory create(final Provider<Context> contextProvider) {
        return new PushNotificationsDataStoreImpl_Factory(contextProvider);
    }

    /**
     * Can be called directly when a Context is already available.
     */
    public static PushNotificationsDataStoreImpl newInstance(final Context context) {
        return new PushNotificationsDataStoreImpl(context);
    }
}
