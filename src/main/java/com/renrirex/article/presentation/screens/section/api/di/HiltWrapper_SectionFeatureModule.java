/*
 * Contributes no bindings of its own and only pulls SectionFeatureModule into the Dagger graph
 * through includes.
 */
package com.renrirex.article.presentation.screens.section.api.di;

@dagger.Module(
  includes = {
    SectionFeatureModule.class
  }
)
public final class HiltWrapper_SectionFeatureModule {
}
