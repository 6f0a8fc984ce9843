/*
 * Hands dagger a new MainActivityNavigator on each get, while create returns one shared factory.
 */
package com.renrirex.selrivik.presentation.main.presentation.navigation;

import dagger.internal.Factory;

public final class MainActivityNavigator_Factory implements Factory<MainActivityNavigator> {
    @Override
    public MainActivityNavigator get() {
        return newInstance();
    }

    public static MainActivityNavigator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MainActivityNavigator newInstance() {
        return new MainActivityNavigator();
    }

    /**
     * Loaded on the first create call; class initialization runs once, even across threads.
     */
    private static final class InstanceHolder {
        static final MainActivityNavigator_Factory INSTANCE = new MainActivityNavigator_Factory();
    }
}
