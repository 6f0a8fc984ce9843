/*
 * Wraps a DownloadsDataSource with status checks, merged listings and life-cycle steps for
 * downloads. Reads are passed through or reshaped with RxJava, and the subscribing methods run
 * their lookups on the io scheduler. applyProgress, startDownload and refreshDownload subscribe
 * internally and return nothing, so callers get no completion signal. startDownload chains a
 * lookup, a delete and a series count, dropping the series record once no downloads remain in it.
 * Errors are mostly absorbed: isDownloaded turns them into false, startDownload ignores them and
 * refreshDownload prints the stack trace.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DownloadsRepository {

    private final DownloadsDataSource dataSource;

    public DownloadsRepository(DownloadsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Emits true only when the stored record's status is DOWNLOADED; any error from the lookup
     * becomes false instead of an error.
     */
    public Single<Boolean> isDownloaded(String contentId) {
        return dataSource.getDownload(contentId)
                .subscribeOn(Schedulers.io())
                .flatMap(DownloadsRepository::toDownloadedFlag)
                .onErrorReturn(DownloadsRepository::falseOnError);
    }

    private static SingleSource<Boolean> toDownloadedFlag(DownloadData data) throws Exception {
        return Single.just(data.getStatus() == DownloadData.DownloadStatus.DOWNLOADED);
    }

    private static Boolean falseOnError(Throwable throwable) throws Exception {
        return false;
    }

    public Single<DownloadData> getDownloadData(String contentId) {
        return dataSource.getDownload(contentId);
    }

    public Single<List<DownloadData>> getAllDownloads() {
        return dataSource.getAllDownloads();
    }

    public Observable<List<NewDownloadModel>>  observeNewDownloads() {
        return dataSource.observeNewDownloads();
    }

    /**
     * combineLatest waits until both the downloads and series streams have emitted once, then
     * re-merges whenever either changes; 3 downloads and 1 series give a 4-item list, downloads
     * first.
     */
    public Flowable<List<Downloadable>> getAllDownloadables() {
        return Flowable.<List<DownloadData>, List<SeriesData>, List<Downloadable>>combineLatest(
                dataSource.observeDownloads(), getSeries(), DownloadsRepository::merge);
    }

    /**
     * Raw List types let DownloadData and SeriesData lists be joined into one list typed as
     * Downloadable; a new list is built, so neither input is changed.
     */
    private static List merge(List list, List list2) throws Exception {
        List data = new ArrayList();
        data.addAll(list);
        data.addAll(list2);
        return data;
    }

    public Single<List<DownloadData>> getDownloadsFor(String seriesId) {
        return dataSource.getDownloadsForSeries(seriesId);
    }

    public Flowable<List<DownloadData>> observeDownloadsFor(String seriesId) {
        return dataSource.observeDownloadsForSeries(seriesId);
    }

    private Flowable<List<SeriesData>> getSeries() {
        return dataSource.observeSeries();
    }

    /**
     * Upserts a progress record: the stored rows with its id are counted on the io scheduler, and
     * handleProgress picks update or insert; nothing is returned to the caller.
     */
    public void applyProgress(DownloadData progress) {
        dataSource.countDownloadsWithId(progress.getId())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<Integer>) p -> handleProgress(progress, p));
    }

    /**
     * A count of 1 or more updates the existing row; 0 inserts a new one.
     */
    private void handleProgress(DownloadData progress, Integer diff) throws Exception {
        if (diff > 0) {
            dataSource.updateDownload(progress);
        } else {
            dataSource.insertDownload(progress);
        }
    }

    /**
     * Looks up the record, removes it, and through finishDownload may drop its series; lookup
     * errors are discarded by ignoreError.
     */
    public void startDownload(String contentId) {
        getDownloadData(contentId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::cleanUpDownload, DownloadsRepository::ignoreError);
    }

    private void cleanUpDownload(DownloadData newDownload) throws Exception {
        // The series id is taken before the delete so the completion callback can still count that
        // series.
        final String contentId = newDownload.getSeriesId();
        dataSource.deleteDownload(newDownload).subscribe(() -> finishDownload(contentId));
    }

    private void finishDownload(String contentId) throws Exception {
        // Counts downloads left in the series; 0 remaining or a failed count both delete the
        // series record.
        dataSource.countDownloadsInSeries(contentId).subscribe(c -> clearIfComplete(contentId, c), t -> clearOnError(contentId, t));
    }

    private void clearIfComplete(String contentId, Integer diff) throws Exception {
        if (diff == 0) {
            dataSource.deleteSeries(contentId);
        }
    }

    private void clearOnError(String contentId, Throwable t) throws Exception {
        dataSource.deleteSeries(contentId);
    }

    /**
     * Deletes by the same id both as a series and as its downloads, series first; neither result
     * is waited on.
     */
    public void deleteDownload(String contentId) {
        dataSource.deleteSeries(contentId);
        dataSource.deleteDownloads(contentId);
    }

    /**
     * Reads the record on the io scheduler and passes it through updateExpiry; the mapped value is
     * dropped and failures, including a parse error, are printed, not propagated.
     */
    public void refreshDownload(String contentId) {
        dataSource.getDownload(contentId).subscribeOn(Schedulers.io())
                                     .map(this::updateExpiry)
                                     .subscribe(DownloadsRepository::ignoreResult, Throwable::printStackTrace);
    }

    /**
     * Only shortens an expiry: if it is 10 days away, now plus 2 days is before it, so it is reset
     * to now plus 2 days; if it is 1 day away, nothing changes. A null expiry is skipped.
     */
    private Object updateExpiry(DownloadData data) throws Exception {
        if (data.getExpiryDate() != null) {
            // The expiry is stored as an ISO string, read with DateTime.parse and written back
            // with DateTime.toString.
            final DateTime expiry = DateTime.parse(data.getExpiryDate());
            final DateTime refreshTime = new DateTime().plusDays(2);
            boolean shouldRefresh = refreshTime.isBefore(expiry.getMillis());
            if (shouldRefresh) {
                final DownloadData newData = new DownloadData.Builder(data)
                        .expiryDate(new DateTime().plusDays(2).toString())
                        .build();
                dataSource.updateDownload(newData);
            }
        }
        // RxJava 2 rejects null from map, so a placeholder object is returned instead.
        return new Object();
    }

    /**
     * No-op callbacks that only fit the subscribe signatures.
     */
    private static void ignoreResult(Object success) throws Exception { }

    private static void ignoreError(Throwable error) throws Exception { }
}
