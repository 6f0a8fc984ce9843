/*
 * Pulls ClipFeatureModule's bindings into the graph by including it here.
 */
package com.renrirex.article.presentation.screens.clip.api.di;

import dagger.Module;

@Module(
    includes = {
        ClipFeatureModule.class
    }
)
public final class HiltWrapper_ClipFeatureModule {
}
