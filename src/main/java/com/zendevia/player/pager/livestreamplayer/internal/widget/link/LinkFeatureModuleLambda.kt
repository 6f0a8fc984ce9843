/*
 * Binds PlayerLogger in a DI module to one shared logger tagged "Link", so every lookup of that
 * type gets the same instance.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link

import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.log.PlayerLogger

internal object LinkFeatureModuleLambda : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(PlayerLogger::class.java, "") { LinkFeatureModuleLogger }
    }
}

/** The link feature's logger. */
internal val LinkFeatureModuleLogger = PlayerLogger("Link")
