package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

/**
 * Stand-in for the ExoPlayer Cast extension's item converter (the extension is not served; the
 * Cast framework is): turns a player item into the queue item a receiver loads.
 */
public interface MediaItemConverter {
    MediaQueueItem toMediaQueueItem(MediaItem mediaItem);

    MediaItem toMediaItem(MediaQueueItem mediaQueueItem);
}
