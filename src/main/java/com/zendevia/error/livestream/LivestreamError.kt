package com.zendevia.error.livestream

import com.zendevia.error.FwError

/** Why a livestream could not be played. */
sealed class LivestreamError : FwError() {
    /** The host app added no livestream player initializer for the stream's provider. */
    object MissingLivestreamInitializer : LivestreamError()

    /** The stream needs a playback URL and has none. */
    object InvalidPlaybackUrl : LivestreamError()

    /** The player's engine failed to start. */
    object EngineFailed : LivestreamError()
}
