package com.welmeren.common.presentation.models;

/**
 * Public marker interface for download items
 */
public interface DownloadItemUiModel {
}
