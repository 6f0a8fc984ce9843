/*
 * Builds the live chat repository for the livestream player by pulling each of its six
 * collaborators out of a DiModule: the guest and livestream identifiers, the chat and pin-message
 * data sources, and the two history message APIs. The class is itself a function from
 * ParametersHolder, so it can be registered as a factory and run whenever a ChatMessagesRepository
 * is requested.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.ChatMessagesRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository

internal class ChatMessagesRepositoryFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> ChatMessagesRepository {

    /**
     * The incoming parameters are ignored, and every dependency is requested with a new
     * ParametersHolder built with no arguments. Each call therefore asks the module again, and the
     * result depends only on what the module holds at that moment.
     */
    override fun invoke(it: ParametersHolder): ChatMessagesRepository {
        // guestId and livestreamId are both String bindings, so only their named qualifiers keep
        // them apart. Swapping the two qualifier strings would silently swap the values.
        return ChatMessagesRepositoryLiveImpl(
            guestId = diModule.provide(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder()),
            livestreamId = diModule.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
            livestreamChatDataSource = diModule.provide(createKey("", LivestreamChatDataSource::class.java), ParametersHolder()),
            livestreamPinMessageDataSource = diModule.provide(
                createKey("", LivestreamPinMessageDataSource::class.java),
                ParametersHolder()
            ),
            livestreamHistoryMessagesApi = diModule.provide(
                createKey("", LivestreamHistoryMessagesApi::class.java),
                ParametersHolder()
            ),
            livestreamHistoryPrivateMessagesApi = diModule.provide(
                createKey("", LivestreamHistoryPrivateMessagesApi::class.java),
                ParametersHolder()
            )
        )
    }
}
