/*
 * Gives dagger a fresh FlavorSettingsImpl from every get call via newInstance; create reuses a
 * single factory.
 */
package com.renrirex.selrivik.presentation.utils;

import dagger.internal.Factory;

public final class FlavorSettingsImpl_Factory implements Factory<FlavorSettingsImpl> {
    @Override
    public FlavorSettingsImpl get() {
        return newInstance();
    }

    public static FlavorSettingsImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlavorSettingsImpl newInstance() {
        return new FlavorSettingsImpl();
    }

    /**
     * Built lazily when create first touches this holder; the JVM runs that initialization once.
     */
    private static final class InstanceHolder {
        static final FlavorSettingsImpl_Factory INSTANCE = new FlavorSettingsImpl_Factory();
    }
}
