/*
 * Declares, without implementing, the reads and writes over downloaded videos and their series.
 * Lookups return an RxJava Single, which emits one value or one error, while the observe methods
 * return a Flowable, which can emit many lists over time. Writes and deletes return void and
 * report no result. Videos are addressed by uvid, series by id or seriesId.
 */
package com.welmeren.common.data.room.dao;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The downloaded videos and their series, as the download manager reads them.
 */
public interface DownloadedVideoDao {
    Single<SeriesEntity> getSeries(String id);

    Single<DownloadedVideoEntity> getDownloadedVideo(String uvid);

    // The downloads list's records (DownloadsDataSource): the same tables, one column each.

    Single<DownloadData> getDownload(String uvid);

    Single<List<DownloadData>> getAllDownloads();

    Flowable<List<DownloadData>> observeDownloads();

    Single<List<DownloadData>> getDownloadsForSeries(String seriesId);

    Flowable<List<DownloadData>> observeDownloadsForSeries(String seriesId);

    Flowable<List<SeriesData>> observeSeries();

    /**
     * Returns a count rather than a row, so a caller tests existence by comparing it with zero.
     */
    Single<Integer> countDownloadsWithId(String uvid);

    Single<Integer> countDownloadsInSeries(String seriesId);

    void insertDownload(DownloadData download);

    void updateDownload(DownloadData download);

    void deleteDownload(String uvid);

    void deleteSeries(String id);

    void deleteVideosBySeries(String seriesId);
}
