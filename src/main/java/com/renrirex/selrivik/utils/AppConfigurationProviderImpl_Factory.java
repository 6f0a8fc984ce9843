/*
 * Each get returns a newly built AppConfigurationProviderImpl; create always returns the same
 * factory object, so identity comparisons between factories see one instance.
 */
package com.renrirex.selrivik.utils;

import dagger.internal.Factory;

public final class AppConfigurationProviderImpl_Factory implements Factory<AppConfigurationProviderImpl> {
    @Override
    public AppConfigurationProviderImpl get() {
        return newInstance();
    }

    public static AppConfigurationProviderImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppConfigurationProviderImpl newInstance() {
        return new AppConfigurationProviderImpl();
    }

    /**
     * Created on first access to the holder, not when the outer class loads.
     */
    private static final class InstanceHolder {
        static final AppConfigurationProviderImpl_Factory INSTANCE = new AppConfigurationProviderImpl_Factory();
    }
}
