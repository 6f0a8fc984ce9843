/*
 * Loads remote images into ImageViews through a process-wide singleton. load shows the
 * placeholder, tags the view with the URL and answers from the in-memory LRU cache when it can.
 * Otherwise a pooled worker thread reads the file cached on disk under the URL's SHA-1 name,
 * downloading it first if it is absent, then decodes it and posts the bitmap back to the main
 * thread. BitmapTarget applies the result, and invalidateDiskCacheIfNeeded wipes both caches once
 * the cache window has expired.
 */
package com.zendevia.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import com.zendevia.di.GlobalDiScope
import com.zendevia.imageloader.internal.BitmapTarget
import com.zendevia.storage.CacheWindowManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

/** The rounding of an image's corners. */
data class FwRoundedCorner(
    val roundTopLeftCorner: Boolean,
    val roundTopRightCorner: Boolean,
    val roundBottomLeftCorner: Boolean,
    val roundBottomRightCorner: Boolean,
    val radius: Float,
)

/** How one image is shown: placeholder and error images (0 for none), cropping and corners. */
data class FwImageLoaderOption(
    val placeHolderResId: Int,
    val errorResId: Int,
    val centerCrop: Boolean,
    val roundedCorner: FwRoundedCorner,
)

/** Changes a loaded bitmap before it is shown. */
fun interface FwImageLoaderTransformer {
    fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap
}

fun interface FwImageLoaderListener {
    fun onAction(action: Action)

    enum class Action { ON_START, ON_SUCCESS, ON_ERROR }
}

/**
 * Loads images over HTTP into image views: a memory cache, then a disk cache under the app's cache
 * folder, then the network; decoding runs off the main thread. The disk cache is cleared when the
 * SDK's cache window has run out.
 */
class FwImageLoader private constructor(context: Context) {
    private val diskCache = File(context.cacheDir, "fw_images")
    private val memoryCache = object : LruCache<String, Bitmap>(MEMORY_CACHE_BYTES) {
        // Entries are sized in bitmap bytes, so the cache holds up to 8 MiB of pixels, e.g. eight
        // 512x512 ARGB_8888 bitmaps at 1 MiB each.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }
    /**
     * At most three fetches or decodes run at once; further requests wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(THREADS)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(
        url: String,
        imageView: ImageView,
        option: FwImageLoaderOption,
        transformers: List<FwImageLoaderTransformer>,
        imageLoaderListener: FwImageLoaderListener?,
    ) {
        imageLoaderListener?.onAction(FwImageLoaderListener.Action.ON_START)
        if (option.placeHolderResId != 0) imageView.setImageResource(option.placeHolderResId)
        // The tag records which URL the view wants now; a result that arrives after the view was
        // reused for another URL fails the posted check below and is dropped.
        imageView.tag = url
        if (option.centerCrop) imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val target = BitmapTarget(imageView, imageLoaderListener, option, transformers)
        // A memory hit is applied at once on the calling thread, with no background work.
        memoryCache.get(url)?.let { return target.applyBitmap(it) }
        executor.execute {
            // Any exception while fetching becomes a null bitmap, which is still handed to the
            // target; only non-null bitmaps enter the memory cache.
            val bitmap = runCatching { fetch(url) }.getOrNull()?.also { memoryCache.put(url, it) }
            mainHandler.post { if (imageView.tag == url) target.applyBitmap(bitmap) }
        }
    }

    private fun fetch(url: String): Bitmap? {
        // The file name is the 40-hex-digit SHA-1 of the URL, so any URL maps to a fixed,
        // file-safe name.
        val file = File(diskCache, MessageDigest.getInstance("SHA-1").digest(url.toByteArray()).joinToString("") { "%02x".format(it) })
        if (!file.exists()) {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // A non-200 reply returns null and writes nothing to disk, while the outer finally
                // still disconnects.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                diskCache.mkdirs()
                // Downloading into a temporary file and then renaming means the final name only
                // appears with its full contents, so a failed copy leaves no partial image for a
                // later exists check.
                val tmp = File.createTempFile(file.name, ".tmp", diskCache)
                try {
                    connection.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                    tmp.renameTo(file)
                } finally {
                    // After a successful rename the temp path no longer exists, so this delete
                    // only removes leftovers of a copy that did not complete.
                    tmp.delete()
                }
            } finally {
                connection.disconnect()
            }
        }
        return BitmapFactory.decodeFile(file.path)
    }

    fun invalidateDiskCacheIfNeeded() {
        // Returns without doing anything when no CacheWindowManager is registered in the global
        // scope.
        val cacheWindow = GlobalDiScope.provideOrNull<CacheWindowManager>() ?: return
        if (cacheWindow.isCacheWindowExpired) {
            // The memory cache is evicted too, so bitmaps loaded before expiry are not served
            // afterwards; the window is then restarted.
            diskCache.deleteRecursively()
            memoryCache.evictAll()
            cacheWindow.updateCacheWindow()
        }
    }

    companion object {
        private const val MEMORY_CACHE_BYTES = 8 * 1024 * 1024
        private const val THREADS = 3

        @Volatile
        private var instance: FwImageLoader? = null

        /**
         * Double-checked locking on the volatile instance; the application context is kept so that
         * an Activity passed in is not held.
         */
        fun get(context: Context): FwImageLoader =
            instance ?: synchronized(this) { instance ?: FwImageLoader(context.applicationContext).also { instance = it } }
    }
}
