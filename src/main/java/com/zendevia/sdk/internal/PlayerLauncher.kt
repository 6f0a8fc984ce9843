/*
 * Opens the player screen for the given view options and launch mode. Each launch makes a fresh
 * instance id and builds a DI scope that provides that id, the view options and a DefaultLogger
 * factory. It stores that scope in scope, calls bindDi, then starts PlayerActivity with an intent
 * carrying the scope id and the instance id. A missing activity comes back as a Failure result
 * rather than as a thrown exception.
 */
package com.zendevia.sdk.internal

import android.content.ActivityNotFoundException
import android.content.Context
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.sdk.PlayerLaunchResult
import com.zendevia.sdk.internal.log.DefaultLogger
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.viewoptions.ViewOptions
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

internal class PlayerLauncher(
    private val context: Context,
    private val idGenerator: UniqueIdProvider,
    internal val trafficSourceRepository: TrafficSourceRepository
) : ScopeComponent {
    override var scope: DiScope = EmptyScope()
    internal val coroutineScope: CoroutineScope = MainScope() + SupervisorJob() + CoroutineName("PlayerLauncher")

    fun launch(
        viewOptions: ViewOptions,
        launchMode: PlayerLaunchMode
    ): PlayerLaunchResult {
        val instanceId = idGenerator.getUUID()

        // Replaces any scope from an earlier launch; it must be set before the intent is built,
        // since the intent carries its scopeId.
        scope = scope {
            module {
                singleProvide(String::class.java, "embedInstanceId") { instanceId }
                singleProvide(ViewOptions::class.java, "") { viewOptions }
                singleProvide(DefaultLogger::class.java, "", LogAdapterProvider)
            }
        }
        bindDi()

        try {
            val intent = PlayerActivity.getIntent(
                context,
                scope.scopeId,
                instanceId,
                PlayerActivity.EntryPoint.DEEP_LINK,
                0,
                launchMode
            )
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            return PlayerLaunchResult.Failure("Can not find the PlayerActivity")
        }

        return PlayerLaunchResult.Success
    }
}
