/*
 * Declares a module whose only role is to include AuthorFeatureModule's bindings.
 */
package com.renrirex.article.presentation.screens.author.api.di;

@dagger.Module(
    includes = {
        AuthorFeatureModule.class
    }
)
public final class HiltWrapper_AuthorFeatureModule {
}
