/*
 * Produces a new LivestreamLogger tagged Live on each call; it has no dependencies and ignores its
 * parameters.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger


internal object LivestreamLoggerFactory : Function1<ParametersHolder, LivestreamLogger> {

    override fun invoke(it: ParametersHolder): LivestreamLogger {
        return LivestreamLogger("Live")
    }
}
