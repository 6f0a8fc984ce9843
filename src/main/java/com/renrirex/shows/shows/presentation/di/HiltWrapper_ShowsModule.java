/*
 * Brings ShowsModule into the Dagger graph through an empty module that only includes it.
 */
package com.renrirex.shows.shows.presentation.di;

@dagger.Module(includes = ShowsModule.class)
public final class HiltWrapper_ShowsModule {
}
