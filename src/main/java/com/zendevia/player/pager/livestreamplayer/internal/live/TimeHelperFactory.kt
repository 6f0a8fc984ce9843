/*
 * Hands out a new TimeHelper on each call; it needs no dependencies and ignores the parameters
 * given.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper


internal object TimeHelperFactory : Function1<ParametersHolder, TimeHelper> {

    override fun invoke(it: ParametersHolder): TimeHelper {
        return TimeHelper()
    }
}
