/*
 * Wraps the Room DAO that stores download records. Reads come back as Single (one result) or
 * Flowable (re-emitted as the table changes). Insert, update and the two series deletes call the
 * DAO at once on the caller's thread, while deleteDownload is deferred into a Completable.
 * observeNewDownloads turns the stream of records into the list of downloads currently marked as
 * running.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;

import com.google.android.exoplayer2.offline.Download;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DownloadsDataSource {
    public final DownloadedVideoDao downloadedVideoDao;

    public DownloadsDataSource(DownloadedVideoDao downloadedVideoDao) {
        this.downloadedVideoDao = downloadedVideoDao;
    }

    public Single<DownloadData> getDownload(String contentId) {
        return downloadedVideoDao.getDownload(contentId);
    }

    public Single<List<DownloadData>> getAllDownloads() {
        return downloadedVideoDao.getAllDownloads();
    }

    public Flowable<List<DownloadData>> observeDownloads() {
        return downloadedVideoDao.observeDownloads();
    }

    public Single<List<DownloadData>> getDownloadsForSeries(String seriesId) {
        return downloadedVideoDao.getDownloadsForSeries(seriesId);
    }

    public Flowable<List<DownloadData>> observeDownloadsForSeries(String seriesId) {
        return downloadedVideoDao.observeDownloadsForSeries(seriesId);
    }

    public Flowable<List<SeriesData>> observeSeries() {
        return downloadedVideoDao.observeSeries();
    }

    public Single<Integer> countDownloadsWithId(String contentId) {
        return downloadedVideoDao.countDownloadsWithId(contentId);
    }

    public Single<Integer> countDownloadsInSeries(String seriesId) {
        return downloadedVideoDao.countDownloadsInSeries(seriesId);
    }

    public void insertDownload(DownloadData download) {
        // Runs the DAO call immediately on the calling thread, unlike deleteDownload.
        downloadedVideoDao.insertDownload(download);
    }

    public void updateDownload(DownloadData download) {
        downloadedVideoDao.updateDownload(download);
    }

    /** Completes once the download's record is deleted (on the subscriber's thread). */
    public Completable deleteDownload(DownloadData download) {
        // Nothing is deleted until the Completable is subscribed, and each subscription runs the
        // delete again, using the record's id as read at that time.
        return Completable.fromAction(() -> downloadedVideoDao.deleteDownload(download.getId()));
    }

    /** The downloads still in progress, as their records say; their progress is not recorded. */
    public Observable<List<NewDownloadModel>> observeNewDownloads() {
        // Every list the DAO Flowable emits is filtered again from scratch, so the output tracks
        // status changes in the table.
        return observeDownloads().toObservable().map(downloads -> {
            List<NewDownloadModel> running = new ArrayList<>();
            for (DownloadData download : downloads) {
                // Records in any other status are dropped; an emission with none downloading
                // yields an empty list rather than nothing.
                if (download.getStatus() == DownloadData.DownloadStatus.DOWNLOADING) {
                    running.add(new NewDownloadModel(download.getId(), Download.STATE_DOWNLOADING, 0f));
                }
            }
            return running;
        });
    }

    public void deleteSeries(String seriesId) {
        downloadedVideoDao.deleteSeries(seriesId);
    }

    /** Deletes the records of the series' downloaded episodes. */
    public void deleteDownloads(String seriesId) {
        downloadedVideoDao.deleteVideosBySeries(seriesId);
    }
}
