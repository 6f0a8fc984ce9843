/*
 * Contributes no bindings of its own and only pulls SectionModule into the Dagger graph through
 * includes.
 */
package com.renrirex.article.presentation.screens.section.presentation.di;

@dagger.Module(
  includes = {
    SectionModule.class
  }
)
public final class HiltWrapper_SectionModule {
}
