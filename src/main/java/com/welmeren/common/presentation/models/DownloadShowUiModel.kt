/*
 * Describes one row in a downloads list, which is a show, a series or a header, together with its
 * metadata, episodes, total size and an optional ExoPlayer Download. Any comparison through equals
 * treats two rows as the same once progress and status match, even if their metadata, episodes or
 * size differ.
 */
package com.welmeren.common.presentation.models

import com.google.android.exoplayer2.offline.Download
import com.welmeren.common.presentation.newexoplayer.downloads.DownloadedItemMetadata
import java.util.Objects

data class DownloadShowUiModel(
    val metadata: DownloadedItemMetadata,
    val details: String,
    val progress: Int,
    val status: Int,
    val viewType: ViewType,
    val episodes: List<Any>,
    val totalSize: Long,
    val download: Download?
) : ShowListItem, DownloadItemUiModel {

    /**
     * Selects which kind of row this model renders.
     */
    enum class ViewType {
        SHOW,
        SERIES,
        HEADER,
    }

    // Equality and hash only consider progress and status
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadShowUiModel) return false
        return progress == other.progress && status == other.status
    }
    /**
     * Uses the same two fields as equals, so equal instances get equal hashes, as hashed
     * collections require.
     */
    override fun hashCode(): Int {
        return Objects.hash(progress, status)
    }

}
