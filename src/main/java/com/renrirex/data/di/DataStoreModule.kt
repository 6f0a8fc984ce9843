/*
 * Binds each data-store interface that the domain layer injects to its data-layer implementation,
 * so callers depend only on the interface.
 */
package com.renrirex.data.di

import com.renrirex.data.datastore.AuthDataStoreImpl
import com.renrirex.data.datastore.PushNotificationsDataStoreImpl
import com.renrirex.data.datastore.SettingsDataStoreImpl
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.datastore.PushNotificationsDataStore
import com.renrirex.domain.datastore.SettingsDataStore

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface DataStoreModule {

    @Binds
    @Singleton
    fun bindAuthDataStore(dataStore: AuthDataStoreImpl): AuthDataStore

    @Binds
    @Singleton
    fun bindSettingsDataStore(dataStore: SettingsDataStoreImpl): SettingsDataStore

    @Binds
    @Singleton
    fun bindPushNotificationsDataStore(dataStore: PushNotificationsDataStoreImpl): PushNotificationsDataStore

}
