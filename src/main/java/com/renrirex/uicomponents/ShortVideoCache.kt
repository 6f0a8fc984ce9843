package com.renrirex.uicomponents

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.runInterruptible
import timber.log.Timber

/**
 * Shared, disk-backed ExoPlayer pipeline for short videos.
 *
 * - One [SimpleCache] (LRU, [MaxCacheBytes]) lives in the app cache directory, so
 *   byte-ranges of media that were already loaded can be re-served from disk.
 * - One custom load-control is applied to every player created by [newPlayer].
 *
 * [prefetch] writes the start of a video into the same cache ahead of playback.
 */
@OptIn(UnstableApi::class)
object ShortVideoCache {

    /**
     * Volatile because the first read of the cache happens outside the lock, and other threads
     * must see a fully built instance.
     */
    @Volatile
    private var cache: SimpleCache? = null

    private fun cache(context: Context): SimpleCache =
        cache ?: synchronized(this) {
            // Checked again under the lock so a thread that waited does not open a second
            // SimpleCache on the same directory, which SimpleCache rejects.
            cache ?: SimpleCache(
                File(context.cacheDir, CacheDirName),
                LeastRecentlyUsedCacheEvictor(MaxCacheBytes),
                StandaloneDatabaseProvider(context.applicationContext),
            ).also { cache = it }
        }

    private fun dataSourceFactory(context: Context): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(cache(context))
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(
                    context,
                    DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true),
                ),
            )
            // Bypass the cache and read from upstream if reading from the cache fails.
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /** A player wired to the shared disk cache and the tuned load-control. */
    fun newPlayer(context: Context): ExoPlayer {
        // DefaultLoadControl requires the playback thresholds to be at most the minimum buffer,
        // and the minimum at most the maximum: 500 and 1,000 ≤ 2,000 ≤ 20,000 ms.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                MinBufferMs,
                MaxBufferMs,
                BufferForPlaybackMs,
                BufferForPlaybackAfterRebufferMs,
            )
            .build()
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory(context)))
            .setLoadControl(loadControl)
            .build()
    }

    /**
     * Builds a [MediaItem] whose custom cache key and media id are both [cacheKey].
     *
     * The custom cache key is what [CacheDataSource] uses to look up already-downloaded bytes,
     * so cached data is found by [cacheKey] rather than by the remote URL.
     */
    fun mediaItem(url: String, cacheKey: String): MediaItem =
        MediaItem.Builder()
            .setUri(url)
            .setMediaId(cacheKey)
            .setCustomCacheKey(cacheKey)
            .build()

    /**
     * Downloads up to [bytes] from [url] into the shared disk cache. Cancels promptly when
     * the calling coroutine is cancelled.
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun prefetch(
        context: Context,
        url: String,
        cacheKey: String,
        bytes: Long = ShortVideoPrefetchBytes,
    ) {
        // The key must equal the one from mediaItem so a player finds these bytes; the length caps
        // the write, 2 MiB by default (2,097,152 bytes).
        val writer = CacheWriter(
            dataSourceFactory(context).createDataSource(),
            DataSpec.Builder()
                .setUri(url)
                .setKey(cacheKey)
                .setLength(bytes)
                .build(),
            null,
            null,
        )
        // The blocking write never checks coroutine state, so cancelling or finishing the job
        // stops the writer directly.
        val completionHandle = coroutineContext.job.invokeOnCompletion(onCancelling = true) {
            writer.cancel()
        }
        try {
            // The writer blocks on I/O and is not cooperatively interruptible, so run it in a
            // coroutine-aware-cancellable way on the IO dispatcher.
            runInterruptible(Dispatchers.IO) { writer.cache() }
        } catch (e: IOException) {
            // Prefetch failures are only logged, so playback falls back to loading over the
            // network; cancellation is not an IOException and still propagates.
            Timber.d("Short video prefetch stopped: ${e.message}")
        } finally {
            // Removes the handler after a normal finish so it does not stay attached to a
            // longer-lived job.
            completionHandle.dispose()
        }
    }
}

// Disk cache directory for downloaded short videos.
private const val CacheDirName = "short_video_cache"

// How much of a video is prefetched ahead of time.
const val ShortVideoPrefetchBytes = 2L * 1024 * 1024

// LRU ceiling for the shared short-video disk cache.
private const val MaxCacheBytes = 300L * 1024 * 1024

// Load-control buffer durations, in milliseconds.
private const val MinBufferMs = 2_000

private const val MaxBufferMs = 20_000

private const val BufferForPlaybackMs = 500

private const val BufferForPlaybackAfterRebufferMs = 1_000
