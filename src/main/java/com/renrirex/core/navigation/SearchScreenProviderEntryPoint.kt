/*
 * Exposes the app-wide SearchScreenProvider binding to code Hilt cannot inject, which reads it via
 * EntryPointAccessors.fromApplication.
 */
package com.renrirex.core.navigation

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SearchScreenProviderEntryPoint {

    fun searchScreenProvider(): SearchScreenProvider
}
