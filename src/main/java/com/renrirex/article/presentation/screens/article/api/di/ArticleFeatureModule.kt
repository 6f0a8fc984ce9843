/*
 * Binds ArticleScreenProviderImpl as the ArticleScreenProvider in the Dagger graph, so callers
 * that inject the interface receive this implementation.
 */
package com.renrirex.article.presentation.screens.article.api.di

import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.presentation.screens.article.api.ArticleScreenProviderImpl

import dagger.Binds
import dagger.Module

@Module
interface ArticleFeatureModule {

    @Binds
    fun bindArticleScreenProvider(impl: ArticleScreenProviderImpl): ArticleScreenProvider
}
