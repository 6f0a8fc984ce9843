/*
 * Empty Dagger module whose only job is including ReviewAppModule's bindings.
 */
package com.renrirex.screens.reviewapp.di;

@dagger.Module(
    includes = ReviewAppModule.class
)
public final class HiltWrapper_ReviewAppModule {
}
