/*
 * Binds the alarm scheduler and live update notifier implementations to their domain interfaces in
 * Hilt's singleton component, so other modules inject only the interfaces while these classes
 * supply the behaviour.
 */
package com.renrirex.notification.di

import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.liveupdates.LiveUpdateNotifier
import com.renrirex.notification.alarmManager.AlarmSchedulerImpl
import com.renrirex.notification.liveupdates.LiveUpdateNotifierImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface NotificationModule {

    @Binds
    fun bindAlarmScheduler(scheduler: AlarmSchedulerImpl): AlarmScheduler

    @Binds
    fun bindLiveUpdateNotifier(notifier: LiveUpdateNotifierImpl): LiveUpdateNotifier
}
