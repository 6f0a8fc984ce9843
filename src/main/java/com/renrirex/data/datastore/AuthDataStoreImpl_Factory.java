/*
 * Creates AuthDataStoreImpl objects for Dagger from a Context provider. create wraps the provider,
 * and each get reads a Context and builds a store through newInstance. Nothing is cached, so two
 * get calls yield two separate stores.
 */
package com.renrirex.data.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthDataStoreImpl_Factory implements Factory<AuthDataStoreImpl> {
    private final Provider<Context> contextProvider;

    private AuthDataStoreImpl_Factory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthDataStoreImpl get() {
        return newInstance(contextProvider.get());
    }

    public static AuthDataStoreImpl_Factory create(final Provider<Context> contextProvider) {
        return new AuthDataStoreImpl_Factory(contextProvider);
    }

    public static AuthDataStoreImpl newInstance(final Context context) {
        return new AuthDataStoreImpl(context);
    }
}
