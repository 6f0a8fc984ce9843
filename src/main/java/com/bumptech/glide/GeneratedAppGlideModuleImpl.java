/*
 * Hands Glide the app's configuration. Each option, component and manifest-parsing call Glide
 * makes on this module is passed straight to one WLAppGlideModule. No library modules are
 * excluded, and request managers are built as GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.welmeren.common.utils.glide.GlideRequests;
import com.welmeren.common.utils.glide.WLAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module (no processor runs here): Glide
 * finds this class by name, applies WLAppGlideModule and builds GlideRequests as request managers.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final WLAppGlideModule appGlideModule;

    /**
     * The context is not used; the wrapped module is created once here and serves every later
     * call.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new WLAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A constructor reference matching the factory's method, so each request manager built
        // through this factory is a GlideRequests made from the same arguments the factory
        // receives.
        return GlideRequests::new;
    }
}
