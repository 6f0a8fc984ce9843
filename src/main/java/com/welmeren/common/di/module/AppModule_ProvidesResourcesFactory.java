/*
 * Supplies android Resources by taking a Context from its provider and passing it to
 * AppModule.provideResources. get() delegates to the static provideResources, so both entry points
 * apply the same non-null check.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesResourcesFactory implements Provider<Resources> {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public AppModule_ProvidesResourcesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        return provideResources(module, contextProvider.get());
    }

    public static AppModule_ProvidesResourcesFactory create(AppModule module,
        Provider<Context> contextProvider) {
        return new AppModule_ProvidesResourcesFactory(module, contextProvider);
    }

    public static Resources provideResources(AppModule module, Context context) {
        // A null from the module makes checkNotNullFromProvides throw instead of returning null.
        return Preconditions.checkNotNullFromProvides(module.provideResources(context));
    }
}
