/*
 * Holds the settings the SDK is initialized with; the constructor is private, so instances come
 * only from the nested Builder. Builder setters store values in private fields and return the same
 * builder for chaining, and build copies each value into a new config, refusing to finish when no
 * client id was given. The config's fields are internal, so callers outside the module set them
 * only through the builder.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.imageloading.ImageLoader
import com.zendevia.livestream.LivestreamPlayerInitializer

class FireworkSdkConfig private constructor() {

    companion object {
        private const val DEFAULT_REMEMBER_USER_AUDIO_STATE = false
        /**
         * Muting on launch defaults to the same value as remembering the audio state, which is
         * false.
         */
        private const val DEFAULT_MUTE_ON_LAUNCH = DEFAULT_REMEMBER_USER_AUDIO_STATE

        /**
         * 1024 * 1024 * 25 = 26,214,400 bytes (25 MiB), computed as an Int and then widened to
         * Long.
         */
        private const val DEFAULT_MAX_CACHE_SIZE_IN_BYTE = (1024 * 1024 * 25).toLong()
    }

    /**
     * Set by build from the builder's context, so every config built through the builder has it
     * initialized before it is returned.
     */
    internal lateinit var context: Context
    internal var clientId: String = ""
    internal var userId: String = ""
    internal var imageLoaderImpl: ImageLoader? = null
    /**
     * Assigned in build from the builder's list, which starts empty, so it is set even when no
     * initializer was added.
     */
    internal lateinit var livestreamPlayerInitializers: List<LivestreamPlayerInitializer>

    internal var checksumRequired: Boolean = false

    /**
     * Checks if we should enable caching of content
     * Default: true
     */
    internal var enableCache: Boolean = true

    /**
     * Maximum size of the cache in bytes.
     * Default: 25 MiB
     */
    internal var maxCacheSizeBytes: Long = DEFAULT_MAX_CACHE_SIZE_IN_BYTE

    /**
     * Sets if the default audio state is muted or not.
     * Default: false
     */
    internal var muteOnLaunch: Boolean = DEFAULT_MUTE_ON_LAUNCH

    /**
     * Optional param to attach a logger to Firework SDK
     * See [FwLogAppender]
     *
     * Default: null
     */
    internal var logAppender: FwLogAppender? = null

    /**
     * Whether the user's audio state is remembered.
     * Default: false
     */
    internal var rememberUserAudioState: Boolean = DEFAULT_REMEMBER_USER_AUDIO_STATE

    /**
     * Setters may be called in any order; for each single-value setter the last call wins, and
     * unset fields keep the defaults shown below.
     */
    class Builder(private val context: Context) {

        private var clientId: String = ""
        private var userId: String = ""
        private var imageLoaderImpl: ImageLoader? = null
        /**
         * Mutable so that repeated addLivestreamPlayerInitializer calls accumulate in call order;
         * duplicates are kept.
         */
        private var livestreamPlayerInitializers = mutableListOf<LivestreamPlayerInitializer>()
        private var checksumRequired: Boolean = false
        private var enableCache: Boolean = true
        private var maxCacheSizeBytes: Long = DEFAULT_MAX_CACHE_SIZE_IN_BYTE
        private var muteOnLaunch: Boolean = DEFAULT_MUTE_ON_LAUNCH
        private var logAppender: FwLogAppender? = null
        private var rememberUserAudioState: Boolean = DEFAULT_REMEMBER_USER_AUDIO_STATE

        fun clientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        fun userId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun imageLoader(imageLoader: ImageLoader): Builder {
            this.imageLoaderImpl = imageLoader
            return this
        }

        fun addLivestreamPlayerInitializer(livestreamPlayerInitializer: LivestreamPlayerInitializer): Builder {
            this.livestreamPlayerInitializers.add(livestreamPlayerInitializer)
            return this
        }

        @Deprecated("The checksum required param will be removed in the future. Contact your Firework account manager for more information.")
        fun checksumRequired(checksumRequired: Boolean): Builder {
            this.checksumRequired = checksumRequired
            return this
        }

        fun enableCache(enable: Boolean): Builder {
            this.enableCache = enable
            return this
        }

        fun maxCacheSizeBytes(maxCacheSizeBytes: Long): Builder {
            this.maxCacheSizeBytes = maxCacheSizeBytes
            return this
        }

        fun logAppender(logAppender: FwLogAppender): Builder {
            this.logAppender = logAppender
            return this
        }

        fun rememberUserAudioState(rememberUserAudioState: Boolean): Builder {
            this.rememberUserAudioState = rememberUserAudioState
            return this
        }

        fun muteOnLaunch(muteOnLaunch: Boolean): Builder {
            this.muteOnLaunch = muteOnLaunch
            return this
        }

        fun build(): FireworkSdkConfig {
            val config = FireworkSdkConfig()
            config.context = context
            // An empty client id makes error throw an IllegalStateException, so build never
            // returns a config without one; userId has no such check and may stay empty.
            if (clientId.isEmpty()) error("Client Id needs to be set")
            config.clientId = clientId
            config.userId = userId
            config.imageLoaderImpl = imageLoaderImpl
            // The builder's own list is assigned here, not a copy of it.
            config.livestreamPlayerInitializers = livestreamPlayerInitializers
            config.checksumRequired = checksumRequired
            config.enableCache = enableCache
            config.maxCacheSizeBytes = maxCacheSizeBytes
            config.muteOnLaunch = muteOnLaunch
            config.logAppender = logAppender
            config.rememberUserAudioState = rememberUserAudioState
            return config
        }
    }
}
