/*
 * An empty Dagger module that exists only to include ShowModule, bringing its bindings into the
 * installing component.
 */
package com.renrirex.shows.showdetails.presentation.di;

import dagger.Module;

@Module(
  includes = ShowModule.class
)
public final class HiltWrapper_ShowModule {
}
