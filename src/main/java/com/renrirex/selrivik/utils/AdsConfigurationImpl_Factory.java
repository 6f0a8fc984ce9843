/*
 * Creates a new AdsConfigurationImpl on each get, through newInstance, and shares one field-less
 * factory from create.
 */
package com.renrirex.selrivik.utils;

import dagger.internal.Factory;

public final class AdsConfigurationImpl_Factory implements Factory<AdsConfigurationImpl> {
    @Override
    public AdsConfigurationImpl get() {
        return newInstance();
    }

    public static AdsConfigurationImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AdsConfigurationImpl newInstance() {
        return new AdsConfigurationImpl();
    }

    /**
     * The lone factory is made when this holder is first loaded, once per class loader.
     */
    private static final class InstanceHolder {
        static final AdsConfigurationImpl_Factory INSTANCE = new AdsConfigurationImpl_Factory();
    }
}
