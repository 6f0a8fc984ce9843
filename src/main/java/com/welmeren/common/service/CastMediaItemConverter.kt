/*
 * Converts between player media items and Cast queue items both ways, carrying the URI, MIME type,
 * title and artwork. toMediaQueueItem builds what a receiver loads, and toMediaItem rebuilds a
 * player item from such a queue item.
 */
package com.welmeren.common.service

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

/**
 * Turns a player item into what a Cast receiver loads: its URI, MIME type, title and artwork.
 */
class CastMediaItemConverter : MediaItemConverter {
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        // Every item is typed as a music track, and its title and artwork are added only when the
        // player item has them.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        mediaItem.mediaMetadata.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it.toString()) }
        mediaItem.mediaMetadata.artworkUri?.let { metadata.addImage(WebImage(it)) }
        // Every item is sent as a live stream, and a missing MIME type is sent as an empty content
        // type.
        val info = MediaInfo.Builder(mediaItem.localConfiguration?.uri.toString())
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(mediaItem.localConfiguration?.mimeType ?: "")
            .setMetadata(metadata)
            .build()
        return MediaQueueItem.Builder(info).build()
    }

    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        val info = mediaQueueItem.media
        val metadata = info?.metadata
        return MediaItem.Builder()
            .setUri(info?.contentId)
            .setMimeType(info?.contentType)
            .setMediaMetadata(
                com.google.android.exoplayer2.MediaMetadata.Builder()
                    .setTitle(metadata?.getString(MediaMetadata.KEY_TITLE))
                    .setArtworkUri(metadata?.images?.firstOrNull()?.url)
                    .build()
            )
            .build()
    }
}
