/*
 * Represents a series as one download-list item, holding its episodes, total size and display
 * strings.
 */
package com.welmeren.common.presentation.models

data class DownloadSeriesUiModel(
    val title: String,
    var details: String,
    val episodes: List<DownloadShowUiModel>,
    val totalSize: Long,
    var episodeCount: String,
) : DownloadItemUiModel
