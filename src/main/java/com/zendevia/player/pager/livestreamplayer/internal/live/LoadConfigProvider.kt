/*
 * Supplies the restream loader's configuration as a default-constructed LoadConfig and ignores its
 * parameters.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader

internal object LoadConfigProvider : (ParametersHolder) -> RestreamMessageLoader.LoadConfig {
    override fun invoke(parameters: ParametersHolder): RestreamMessageLoader.LoadConfig {
        return RestreamMessageLoader.LoadConfig()
    }
}
