/*
 * Returns the video id fixed at construction on every call, ignoring its parameters.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder

internal class VideoIdProvider(private val videoId: String) : (ParametersHolder) -> String {
    override fun invoke(it: ParametersHolder): String = videoId
}
