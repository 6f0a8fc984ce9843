/*
 * Creates SettingsDataStoreImpl objects for Dagger from a Context provider. The provider is stored
 * by create, and every get reads a fresh Context and passes it to newInstance. No store is
 * retained, so repeated get calls each construct a separate instance.
 */
package com.renrirex.data.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsDataStoreImpl_Factory implements Factory<SettingsDataStoreImpl> {
    private final Provider<Context> contextProvider;

    private SettingsDataStoreImpl_Factory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsDataStoreImpl get() {
        return newInstance(contextProvider.get());
    }

    public static SettingsDataStoreImpl_Factory create(final Provider<Context> contextProvider) {
        return new SettingsDataStoreImpl_Factory(contextProvider);
    }

    public static SettingsDataStoreImpl newInstance(final Context context) {
        return new SettingsDataStoreImpl(context);
    }
}
