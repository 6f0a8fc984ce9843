package com.zendevia.error.ads

import com.zendevia.error.FwError

/** Why an ad could not be shown. */
sealed class AdsError : FwError() {
    data class PlaybackFailed(val message: String?) : AdsError()
    object ImaAdFailed : AdsError()
    data class VideoLoadFailed(val feedElementId: String) : AdsError()
}
