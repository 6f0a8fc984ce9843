package com.zendevia.player.common.pip

import com.zendevia.error.player.PipEnterError

/** Command side of picture-in-picture: enter or close it for the active player. */
interface PipCommander {
    var contentId: String?

    fun enterPip(
        onSuccess: ((alreadyInPipMode: Boolean) -> Unit)? = null,
        onError: ((PipEnterError) -> Unit)? = null
    )

    fun closePip(embedInstanceId: String? = null)
}
