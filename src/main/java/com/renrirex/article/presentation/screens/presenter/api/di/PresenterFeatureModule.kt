/*
 * Binds the PresenterScreenProvider interface to PresenterScreenProviderImpl, so code asking for
 * the interface gets the implementation built through its empty injectable constructor.
 */
package com.renrirex.article.presentation.screens.presenter.api.di

import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.presentation.screens.presenter.api.PresenterScreenProviderImpl

import dagger.Binds
import dagger.Module

@Module
internal interface PresenterFeatureModule {
    @Binds
    fun bindPresenterScreenProvider(impl: PresenterScreenProviderImpl): PresenterScreenProvider
}
