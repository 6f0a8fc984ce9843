/*
 * Supplies a NotificationManagerCompat built from the application context.
 */
package com.renrirex.data.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object ManagersModule {

    /**
     * Unscoped, so each injection calls from() again and may receive a separate wrapper.
     */
    @Provides
    fun provideNotificationManagerCompat(@ApplicationContext context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
