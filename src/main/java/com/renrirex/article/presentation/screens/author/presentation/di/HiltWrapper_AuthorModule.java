/*
 * Dagger module that only includes AuthorModule, adding its bindings.
 */
package com.renrirex.article.presentation.screens.author.presentation.di;

import dagger.Module;

@Module(
    includes = {
        AuthorModule.class
    }
)
public final class HiltWrapper_AuthorModule {
}
