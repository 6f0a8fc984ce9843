/*
 * Hilt singleton-component module that binds the passkey client interface to its implementation
 * and builds one credential manager from the application context, both shared app-wide.
 */
package com.renrirex.core.di

import android.content.Context
import androidx.credentials.CredentialManager
import com.renrirex.core.passkey.PasskeyClient
import com.renrirex.core.passkey.PasskeyClientImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PasskeyModule {

    @Binds
    @Singleton
    abstract fun bindPasskeyClient(
        impl: PasskeyClientImpl
    ): PasskeyClient

    companion object {
        /**
         * Built from the application context rather than an activity, because the singleton
         * outlives any single screen.
         */
        @Provides
        @Singleton
        fun provideCredentialManager(
            @ApplicationContext context: Context
        ): CredentialManager =
            CredentialManager.create(context)
    }
}
