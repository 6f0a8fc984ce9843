/*
 * Builds a separate FlavoredItemsVisibilityProviderImpl for every get call through newInstance,
 * while create returns the one factory kept in the holder.
 */
package com.renrirex.selrivik.utils;

import dagger.internal.Factory;

public final class FlavoredItemsVisibilityProviderImpl_Factory implements Factory<FlavoredItemsVisibilityProviderImpl> {
    @Override
    public FlavoredItemsVisibilityProviderImpl get() {
        return newInstance();
    }

    public static FlavoredItemsVisibilityProviderImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlavoredItemsVisibilityProviderImpl newInstance() {
        return new FlavoredItemsVisibilityProviderImpl();
    }

    /**
     * Initialized lazily and only once, even across threads, by JVM class initialization.
     */
    private static final class InstanceHolder {
        static final FlavoredItemsVisibilityProviderImpl_Factory INSTANCE = new FlavoredItemsVisibilityProviderImpl_Factory();
    }
}
