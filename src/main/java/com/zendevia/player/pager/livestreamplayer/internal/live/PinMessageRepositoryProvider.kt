/*
 * Provides the pinned-message repository only for restreamed pages. With isRestream set, it wraps
 * LivestreamReplayActionsRepository, resolved from the module at call time, in
 * PinMessagesRepositoryRestreamImpl.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.PinMessagesRepositoryRestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository

internal class PinMessageRepositoryProvider(
    private val isRestream: Boolean,
    private val thisModule: DiModule,
) : (ParametersHolder) -> PinMessageRepository? {
    override fun invoke(parameters: ParametersHolder): PinMessageRepository? {
        return if (isRestream) {
            val repository: LivestreamReplayActionsRepository =
                thisModule.provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder())
            PinMessagesRepositoryRestreamImpl(repository)
        } else {
            // A live page gets null rather than a repository, which is why the return type is
            // nullable; consumers must handle that case.
            null
        }
    }
}
