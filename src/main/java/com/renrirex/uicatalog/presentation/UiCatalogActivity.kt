/*
 * Starts a catalog screen whose content is UiCatalogNavigationGraph, handing it the scheduler,
 * notification and ad dependencies that Hilt injects into its fields. Other code opens it through
 * the intent from createStartIntent.
 */
package com.renrirex.uicatalog.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renrirex.ads.AdsConfiguration
import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory
import com.renrirex.notification.useCases.SendNotificationUseCase
import com.renrirex.resources.ui.di.qualifiers.OutbrainInstallationId
import com.renrirex.resources.ui.di.qualifiers.TaboolaPublisherId
import com.renrirex.resources.ui.theme.setThemedContent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.UiCatalogNavigationGraph

@AndroidEntryPoint
class UiCatalogActivity : Hilt_UiCatalogActivity() {

    @Inject
    lateinit var sendNotificationUseCase: SendNotificationUseCase

    @Inject
    lateinit var factory: SelriVikAlarmSchedulerFactory

    @Inject
    lateinit var alarmScheduler : AlarmScheduler

    /**
     * The qualifier tells Hilt which String binding to inject here.
     */
    @Inject
    @OutbrainInstallationId
    lateinit var outbrainInstallationId: String

    @Inject
    lateinit var adsConfiguration: AdsConfiguration

    @Inject
    @TaboolaPublisherId
    lateinit var taboolaPublisherId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the lateinit fields during this call, so it must come before any use of them.
        super.onCreate(savedInstanceState)
        setThemedContent {
            // Arguments are positional; the two ID strings share a type, so swapping them would
            // still compile.
            UiCatalogNavigationGraph(
                sendNotificationUseCase,
                outbrainInstallationId,
                taboolaPublisherId,
                alarmScheduler, factory, adsConfiguration,
            )
        }
    }

    companion object {
        /**
         * Explicit intent with no extras or flags.
         */
        fun createStartIntent(context: Context): Intent {
            return Intent(context, UiCatalogActivity::class.java)
        }
    }
}
