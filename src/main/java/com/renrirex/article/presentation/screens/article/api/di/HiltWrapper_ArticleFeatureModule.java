/*
 * Wraps ArticleFeatureModule in a Dagger module that includes it unchanged.
 */
package com.renrirex.article.presentation.screens.article.api.di;

@dagger.Module(
  includes = {
    ArticleFeatureModule.class
  }
)
public final class HiltWrapper_ArticleFeatureModule {
}
