package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote

import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel

/** What [LivestreamDetailsApi.getDetails] answers: the parsed details, or the request's or parser's error. */
internal sealed interface LivestreamDetailsApiResult {

    class Success(val livestreamDetailsRemoteModel: LivestreamDetailsRemoteModel) : LivestreamDetailsApiResult

    class Failed(val throwable: Throwable) : LivestreamDetailsApiResult
}
