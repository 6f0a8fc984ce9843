/*
 * Dagger module that binds ClipScreenProviderImpl as the ClipScreenProvider, so injecting the
 * interface yields that implementation.
 */
package com.renrirex.article.presentation.screens.clip.api.di

import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.presentation.screens.clip.api.ClipScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
interface ClipFeatureModule {
    @Binds
    fun bindClipScreenProvider(impl: ClipScreenProviderImpl): ClipScreenProvider
}
