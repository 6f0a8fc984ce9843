/*
 * Dagger module that binds AuthorScreenProviderImpl as the AuthorScreenProvider, so code that
 * injects the interface receives that implementation.
 */
package com.renrirex.article.presentation.screens.author.api.di

import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.presentation.screens.author.api.AuthorScreenProviderImpl

import dagger.Binds
import dagger.Module

@Module
public interface AuthorFeatureModule {

    @Binds
    fun bindAuthorScreenProvider(impl: AuthorScreenProviderImpl): AuthorScreenProvider
}
