package com.zendevia.feed.internal.remote.model

/**
 * A poll or a question attached to a video. Anything else is Unknown and is dropped by the mapper.
 */
sealed class InteractionRemoteModel {
    data class Poll(val id: String, val prompt: String, val options: List<PollOptionRemoteModel>) :
        InteractionRemoteModel()

    data class Question(val id: String, val prompt: String, val collectEmail: Boolean) :
        InteractionRemoteModel()

    object Unknown : InteractionRemoteModel()

    data class PollOptionRemoteModel(val text: String)
}
