/*
 * Dagger module that adds no bindings of its own and only includes TextSizeOptionsModule.
 */
package com.renrirex.screens.textSize.presentation.di;

import dagger.Module;

@Module(
  includes = TextSizeOptionsModule.class
)
public final class HiltWrapper_TextSizeOptionsModule {
}
