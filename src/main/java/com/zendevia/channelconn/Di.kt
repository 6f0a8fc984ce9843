/*
 * Builds the dependency-injection modules that link livestream data sources to a shared web socket
 * connection. The global module supplies username storage. The scoped module builds one web socket
 * manager per scope and exposes it as message observable, dispatcher and controller. Each data
 * source is then built on top of those roles. The light module instead caches one manager per
 * livestream id taken from call parameters, and serves only status updates over a separate light
 * channel.
 */
package com.zendevia.channelconn

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.internal.LivestreamMessageDispatcher
import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.announcement.LivestreamAnnouncementDataSourceImpl
import com.zendevia.channelconn.internal.chat.ChatConfig
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.internal.giveaway.GiveawayDataSource
import com.zendevia.channelconn.internal.heart.LivestreamHeartDataSourceImpl
import com.zendevia.channelconn.internal.link.LivestreamLinkDataSourceImpl
import com.zendevia.channelconn.internal.pinmessage.PinMessageDataSource
import com.zendevia.channelconn.internal.poll.PollDataSource
import com.zendevia.channelconn.internal.product.ProductDataSource
import com.zendevia.channelconn.internal.question.LivestreamQuestionDataSourceImpl
import com.zendevia.channelconn.internal.status.LivestreamStatusDataSourceImpl
import com.zendevia.channelconn.internal.streamer.LivestreamStreamerDataSourceImpl
import com.zendevia.channelconn.internal.triviagiveaway.LivestreamTriviaGiveawayDataSourceImpl
import com.zendevia.channelconn.internal.username.LivestreamUsernameDataSourceImpl
import com.zendevia.channelconn.internal.viewcount.LivestreamViewerCountDataSourceImpl
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayDataSource
import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.google.gson.Gson
import com.zendevia.network.websocket.WebSocketClientFactory
import com.zendevia.network.websocket.WebSocketConfig
import com.zendevia.storage.KeyValueStorage

/**
 * Channel-name prefixes used by createChannelName; the id follows after a colon.
 */
private const val LIVE_STREAM = "live_stream"
private const val LIVE_STREAM_LIGHT = "live_stream_light"

val channelConnectionServiceModule: DiModule = module {
    singleProvide(LivestreamUsernameStorage::class.java, "") {
        val keyValueStorage = provide<KeyValueStorage>(createKey("", KeyValueStorage::class.java), ParametersHolder())
        LivestreamUsernameStorage(keyValueStorage)
    }
}

/**
 * Takes the player version from the caller, defaulting to V1. Only the poll, question and product
 * sources receive it, so other sources behave the same across versions.
 */
@Suppress("CyclomaticComplexMethod")
internal fun channelConnectorScopedModule(version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1): DiModule = module {
    // Create the web socket manager
    singleProvide(LivestreamWebSocketManager::class.java, "") {
        // All four inputs come from the container by qualifier, not from call parameters. A scope
        // must therefore register feedElementId, embedInstanceId, the base URL and the device id
        // before the manager is first requested.
        val livestreamId = provide<String>(createKey("feedElementId", String::class.java), ParametersHolder())
        val embedInstanceId = provide<String>(createKey("embedInstanceId", String::class.java), ParametersHolder())
        val baseUrl = provide<String>(createKey("WEB_SOCKET_BASE_URL_QUALIFIER", String::class.java), ParametersHolder())
        val guestId = provide<String>(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder())
        val url = createWebSocketUrl(baseUrl, guestId)
        // Always asks for the full channel here; for id "abc" this yields "live_stream:abc".
        val channel = createChannelName(livestreamId, false)
        // javaObjectType gives the boxed Boolean class, so the key matches a Boolean registered as
        // an object rather than as the primitive type.
        val isInCompactStoryBlock = provide<Boolean>(
            createKey("isInCompactStoryBlockQualifier", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        // The compact suffix keeps a compact story block's socket id distinct from a regular embed
        // with the same embedInstanceId. For example, "E" becomes "E_compact".
        val socketId = if (isInCompactStoryBlock) "${embedInstanceId}_compact" else embedInstanceId
        val config = WebSocketConfig(socketId, url, false)
        val webSocket = WebSocketClientFactory.create(config, channel)
        val storage = provide<LivestreamUsernameStorage>(createKey("", LivestreamUsernameStorage::class.java), ParametersHolder())
        LivestreamWebSocketManager(embedInstanceId, storage, webSocket)
    }

    // The three bindings below return the single manager instance under different interfaces.
    // Every data source in this scope therefore reads from and writes to the same socket.
    singleProvide(MessageObservable::class.java, "") {
        provide(createKey("", LivestreamWebSocketManager::class.java), ParametersHolder())
    }

    singleProvide(LivestreamMessageDispatcher::class.java, "") {
        provide(createKey("", LivestreamWebSocketManager::class.java), ParametersHolder())
    }

    singleProvide(LivestreamWebSocketController::class.java, "") {
        provide(createKey("", LivestreamWebSocketManager::class.java), ParametersHolder())
    }

    // Sources that only observe messages receive just the MessageObservable. Those that also send,
    // such as username and chat, additionally receive the dispatcher.
    singleProvide(LivestreamStatusDataSource::class.java, "") {
        LivestreamStatusDataSourceImpl(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }

    singleProvide(LivestreamViewerCountDataSource::class.java, "") {
        LivestreamViewerCountDataSourceImpl(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }

    // Combines incoming messages, outgoing dispatch and the persisted username storage resolved
    // from the global module.
    singleProvide(LivestreamUsernameDataSource::class.java, "") {
        LivestreamUsernameDataSourceImpl(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", LivestreamMessageDispatcher::class.java), ParametersHolder()),
            provide(createKey("", LivestreamUsernameStorage::class.java), ParametersHolder())
        )
    }

    // The chat data source is bound to a ChatConfig instance built from the observable and the
    // dispatcher.
    singleProvide(LivestreamChatDataSource::class.java, "") {
        ChatConfig(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", LivestreamMessageDispatcher::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamPinMessageDataSource::class.java, "") {
        PinMessageDataSource(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }

    singleProvide(LivestreamHeartDataSource::class.java, "") {
        LivestreamHeartDataSourceImpl(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }

    // One repository per scope, shared by the poll, link, question, giveaway, trivia giveaway and
    // product sources. Entity events reach all of them through the same instance.
    singleProvide(EntityEventRepository::class.java, "") {
        EntityEventRepository(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", LivestreamMessageDispatcher::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamPollDataSource::class.java, "") {
        PollDataSource(
            version,
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamLinkDataSource::class.java, "") {
        LivestreamLinkDataSourceImpl(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamQuestionDataSource::class.java, "") {
        LivestreamQuestionDataSourceImpl(
            version,
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamGiveawayDataSource::class.java, "") {
        GiveawayDataSource(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamTriviaGiveawayDataSource::class.java, "") {
        LivestreamTriviaGiveawayDataSourceImpl(
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder())
        )
    }

    // Also needs a Gson instance, which must be registered in the container, since this module
    // does not provide one.
    singleProvide(LivestreamProductDataSource::class.java, "") {
        ProductDataSource(
            version,
            provide(createKey("", MessageObservable::class.java), ParametersHolder()),
            provide(createKey("", EntityEventRepository::class.java), ParametersHolder()),
            provide(createKey("", Gson::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamStreamerDataSource::class.java, "") {
        LivestreamStreamerDataSourceImpl(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }

    singleProvide(LivestreamAnnouncementDataSource::class.java, "") {
        LivestreamAnnouncementDataSourceImpl(provide(createKey("", MessageObservable::class.java), ParametersHolder()))
    }
}

/**
 * Joins prefix and id with a colon: ("abc", true) gives "live_stream_light:abc", and ("abc",
 * false) gives "live_stream:abc".
 */
internal fun createChannelName(livestreamId: String, isLightVersion: Boolean): String {
    return if (isLightVersion) "$LIVE_STREAM_LIGHT:$livestreamId" else "$LIVE_STREAM:$livestreamId"
}

/**
 * Appends the guest id as the only query parameter, so a base "B" and guest "G" produce
 * "B?guest_id=G". The base URL must not already carry a query string.
 */
internal fun createWebSocketUrl(baseUrl: String, guestId: String): String {
    return "$baseUrl?guest_id=$guestId"
}

/**
 * Being a getter, each access builds a fresh module with its own empty manager cache. Callers that
 * want managers reused must hold on to one module instance.
 */
val lightChannelConnectorScopedModule: DiModule
    get() = module {
        // One web socket manager per livestream, reused by later factory calls of this module
        val webSocketManagers = mutableMapOf<String, LivestreamWebSocketManager>()
        // A factory, so it runs on every request. Reuse comes only from the map, keyed by the
        // feedElementId passed in the call's parameters rather than read from the container.
        factoryProvide(LivestreamWebSocketManager::class.java, "") { parametersHolder ->
            val livestreamId = (parametersHolder.getOrNull(String::class.java, "feedElementId")
                ?: error("No value found for type ${String::class.java}")) as String
            if (webSocketManagers.containsKey(livestreamId)) {
                webSocketManagers[livestreamId]!!
            } else {
                val embedInstanceId = provide<String>(createKey("embedInstanceId", String::class.java), ParametersHolder())
                val baseUrl = provide<String>(createKey("WEB_SOCKET_BASE_URL_QUALIFIER", String::class.java), ParametersHolder())
                val guestId = provide<String>(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder())
                val url = createWebSocketUrl(baseUrl, guestId)
                val channel = createChannelName(livestreamId, true)
                // Uses embedInstanceId unchanged, with no compact suffix. Managers for different
                // livestreams in the same embed therefore share a socket id and differ only by
                // channel.
                val config = WebSocketConfig(embedInstanceId, url, false)
                val webSocket = WebSocketClientFactory.create(config, channel)
                val storage = provide<LivestreamUsernameStorage>(createKey("", LivestreamUsernameStorage::class.java), ParametersHolder())
                val webSocketManager = LivestreamWebSocketManager(embedInstanceId, storage, webSocket)
                // Caches before returning, so the next call with the same id returns this manager
                // instead of opening another socket.
                webSocketManagers[livestreamId] = webSocketManager
                webSocketManager
            }
        }

        factoryProvide(MessageObservable::class.java, "") { parametersHolder ->
            provide(createKey("", LivestreamWebSocketManager::class.java), parametersHolder)
        }

        // Same forwarding as above: the controller for a given livestream id is the cached manager
        // for that id.
        factoryProvide(LivestreamWebSocketController::class.java, "") { parametersHolder ->
            provide(createKey("", LivestreamWebSocketManager::class.java), parametersHolder)
        }

        // The only data source this module offers. It observes status messages from the light
        // channel of the livestream named in the parameters.
        factoryProvide(LivestreamStatusDataSource::class.java, "") { parametersHolder ->
            LivestreamStatusDataSourceImpl(provide(createKey("", MessageObservable::class.java), parametersHolder))
        }
    }
