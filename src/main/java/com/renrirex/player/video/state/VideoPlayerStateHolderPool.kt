/*
 * Singleton registry that lazily creates one state holder per key and can pause groups of holders
 * by key prefix.
 */
package com.renrirex.player.video.state

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class VideoPlayerStateHolderPool @Inject constructor(
    val provider: Provider<VideoPlayerStateHolder>
) {
    /**
     * A plain HashMap with no locking. Entries are added on first lookup and never removed here.
     */
    private val pool = HashMap<Any, VideoPlayerStateHolder>()

    /**
     * The first call for a key stores the holder from the provider, and later calls with an equal
     * key return that same holder.
     */
    fun get(key: Any): VideoPlayerStateHolder {
        var videoPlayerStateHolder = pool[key]
        if (videoPlayerStateHolder == null) {
            videoPlayerStateHolder = provider.get()
            pool[key] = videoPlayerStateHolder
        }
        return videoPlayerStateHolder
    }

    /**
     * Keys are matched through toString, so prefix "article-" matches key "article-12".
     */
    fun pauseAllKeysWithPrefix(keyPrefix: String, isCastConnected: Boolean) {
        pool.forEach { (key, videoPlayerStateHolder) ->
            if (key.toString().startsWith(keyPrefix)) {
                videoPlayerStateHolder.updatePlayingStatus(
                    isPlaying = false,
                    isCasting = isCastConnected
                )
            }
        }
    }
}
