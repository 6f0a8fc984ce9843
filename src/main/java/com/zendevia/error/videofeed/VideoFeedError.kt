package com.zendevia.error.videofeed

import com.zendevia.error.FwError

/** Errors of the video feed view. */
sealed class VideoFeedError : FwError() {
    data class LoadingFirstPageFailed(val message: String = "", val cause: Cause) : VideoFeedError()

    enum class Cause { NO_INTERNET_CONNECTION, UNKNOWN }
}
