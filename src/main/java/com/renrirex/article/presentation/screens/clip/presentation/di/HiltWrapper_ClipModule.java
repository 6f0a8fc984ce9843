/*
 * Pulls ClipModule's bindings into the graph by including it here.
 */
package com.renrirex.article.presentation.screens.clip.presentation.di;

import dagger.Module;

@Module(
    includes = {
        ClipModule.class
    }
)
public final class HiltWrapper_ClipModule {
}
