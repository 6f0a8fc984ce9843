/*
 * Chooses and builds the livestream player for a stream. DefaultLivestreamPlayerFactory switches
 * on the provider name and checks that some registered module binds a LivestreamPlayer under that
 * engine's qualifier and that the needed input is present. It then asks its DI module for the
 * player, passing the stream id and either the playback URL or the provider payload as parameters.
 * Failures come back as LivestreamPlayerFactoryResult.Error values rather than exceptions.
 */
package com.zendevia.livestream

import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.parametersOf
import com.zendevia.di.module.DiModule

/** Makes the livestream player of a stream from the engine module a livestream initializer registered. */
interface LivestreamPlayerFactory {
    /**
     * Returns Success holding a player, or an Error case naming why none could be made.
     */
    suspend fun getLivestreamPlayer(
        streamableId: String,
        providerInfo: LivestreamProviderInfo,
        playbackUrl: String,
    ): LivestreamPlayerFactoryResult

    fun isSingleHostSupported(): Boolean

    fun isMultiHostSupported(): Boolean
}

sealed class LivestreamPlayerFactoryResult {
    class Success(val livestreamPlayer: LivestreamPlayer) : LivestreamPlayerFactoryResult()

    sealed class Error : LivestreamPlayerFactoryResult() {
        object MissingModule : Error()
        object UnknownPayload : Error()
        object InvalidPayload : Error()
        object FetchSettingsError : Error()
        object InvalidPlaybackUrl : Error()
    }
}

/**
 * IVS streams play on the single-host engine, Agora streams on the multi-host one; each is the
 * [LivestreamPlayer] its initializer's module binds under its qualifier.
 */
internal class DefaultLivestreamPlayerFactory(private val module: DiModule) : LivestreamPlayerFactory {

    override suspend fun getLivestreamPlayer(
        streamableId: String,
        providerInfo: LivestreamProviderInfo,
        playbackUrl: String,
    ): LivestreamPlayerFactoryResult = when (providerInfo.name) {
        // The module check comes first, so an app without the single-host module gets
        // MissingModule even when the URL is blank.
        LivestreamProvider.IVS -> when {
            !isSingleHostSupported() -> LivestreamPlayerFactoryResult.Error.MissingModule
            // isBlank also rejects whitespace-only URLs such as " ".
            playbackUrl.isBlank() -> LivestreamPlayerFactoryResult.Error.InvalidPlaybackUrl
            else -> LivestreamPlayerFactoryResult.Success(
                module.provide(
                    createKey(SINGLE_HOST_QUALIFIER, LivestreamPlayer::class.java),
                    parametersOf(
                        DiParameter(streamableId, "feedElementId"),
                        DiParameter(playbackUrl, "SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER"),
                    ),
                )
            )
        }
        // Multi-host streams are built from the provider payload, and playbackUrl is not passed on
        // for them.
        LivestreamProvider.AGORA -> when {
            !isMultiHostSupported() -> LivestreamPlayerFactoryResult.Error.MissingModule
            // A null payload gives InvalidPayload; any provider other than IVS and AGORA falls
            // through to UnknownPayload.
            providerInfo.payload == null -> LivestreamPlayerFactoryResult.Error.InvalidPayload
            else -> LivestreamPlayerFactoryResult.Success(
                module.provide(
                    createKey(MULTI_HOST_QUALIFIER, LivestreamPlayer::class.java),
                    parametersOf(
                        DiParameter(streamableId, "feedElementId"),
                        DiParameter(providerInfo.payload, ""),
                    ),
                )
            )
        }
        else -> LivestreamPlayerFactoryResult.Error.UnknownPayload
    }

    override fun isSingleHostSupported(): Boolean = isBound(SINGLE_HOST_QUALIFIER)

    override fun isMultiHostSupported(): Boolean = isBound(MULTI_HOST_QUALIFIER)

    private fun isBound(qualifier: String): Boolean {
        val key = createKey(qualifier, LivestreamPlayer::class.java)
        // Searches every module in the global scope, not only the one this factory provides from,
        // and accepts either a definition or a factory binding.
        return GlobalDiScope.modules.any { key in it.definitions || key in it.factories }
    }

    private companion object {
        const val SINGLE_HOST_QUALIFIER = "SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER"
        const val MULTI_HOST_QUALIFIER = "MULTI_HOST_LIVESTREAM_PLAYER_QUALIFIER"
    }
}

/**
 * The factory keeps the module's receiver and later uses it to provide players.
 */
internal val livestreamServiceModule = module {
    singleProvide<LivestreamPlayerFactory> { DefaultLivestreamPlayerFactory(this) }
}
