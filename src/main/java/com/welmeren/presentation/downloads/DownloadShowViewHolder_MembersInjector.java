package com.welmeren.presentation.downloads;

import com.welmeren.common.utils.DownloadTracker;

/**
 * Sets the download row's injected field (its package-private download tracker).
 */
public final class DownloadShowViewHolder_MembersInjector {
  public static void injectDownloadTracker(DownloadShowViewHolder instance, DownloadTracker downloadTracker) {
    instance.downloadTracker = downloadTracker;
  }
}
