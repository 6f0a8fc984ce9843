/*
 * Maps LocalDateTimeProvider to LocalDateTimeProviderImpl; unscoped, so each injection may create
 * a new provider.
 */
package com.renrirex.data.di

import com.renrirex.data.utils.LocalDateTimeProviderImpl
import com.renrirex.domain.utils.LocalDateTimeProvider

import dagger.Binds
import dagger.Module

@Module
interface ProviderModule {
    @Binds
    fun bindLocalDateTimeProvider(impl: LocalDateTimeProviderImpl): LocalDateTimeProvider
}
