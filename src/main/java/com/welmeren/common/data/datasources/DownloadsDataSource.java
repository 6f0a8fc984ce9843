package com.welmeren.common.data.datasources;

import com.welmeren.common.data.room.dao.DownloadedVideoDao;

/**
 * Holds only the downloaded-video DAO. Callers reach it through the public field.
 */
public class DownloadsDataSource {
    public final DownloadedVideoDao downloadedVideoDao;

    public DownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        this.downloadedVideoDao = downloadedVideoDao;
    }
}
