/*
 * Sets up and drives offline downloads with ExoPlayer. It creates one DownloadManager over
 * database, cache and HTTP factories held in static fields, turns stored downloads into UI models,
 * and sends add, remove, resume and requirement commands to NewDownloadService. The constructor
 * first rewrites completed downloads whose request data starts with "[" into JSON metadata built
 * from Room records. It then builds the manager and a DownloadTracker. getDownloadItems maps the
 * tracker's subject, and the expiry and entitlement sweeps read its current value synchronously.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.room.EmptyResultSetException;

import com.google.android.exoplayer2.database.DatabaseIOException;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.Gson;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class SsDownloadsManager {

    public final Context context;
    public final AnalyticsManager analyticsManager;
    public final SharedPrefDataSource sharedPrefDataSource;
    public final AccountDataSource accountDataSource;
    public final ResourceProvider resourceProvider;
    public final DownloadedVideoDao downloadedVideoDao;
    public DownloadManager downloadManager;
    public static DatabaseProvider databaseProvider;
    public static File downloadDirectory;
    public static Cache downloadCache;
    public static DataSource.Factory dataSourceFactory;
    public static HttpDataSource.Factory httpDataSourceFactory;
    public DownloadNotificationHelper notificationHelper;
    public DownloadTracker downloadTracker;

    public SsDownloadsManager(Context context, AnalyticsManager analyticsManager, SharedPrefDataSource sharedPrefDataSource,
                              AccountDataSource accountDataSource, ResourceProvider resourceProvider,
                              DownloadedVideoDao downloadedVideoDao) {
        this.context = context;
        this.analyticsManager = analyticsManager;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.downloadedVideoDao = downloadedVideoDao;
        initDownloadManager();
    }

    /**
     * Gives read-only access to the download cache: with a null write sink factory, content
     * fetched through it from upstream is not written into the cache. FLAG_IGNORE_CACHE_ON_ERROR
     * makes a failed cache read fall back to the upstream source.
     */
    public static CacheDataSource.Factory createCacheDataSourceFactory(DataSource.Factory upstreamDataSourceFactory,
                                                                       Cache downloadCache) {
        return new CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
                .setCacheWriteDataSinkFactory(null).setFlags(
                        CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }


    /**
     * Created once per process; the context passed on later calls is ignored.
     */
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    public synchronized static Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // SimpleCache allows only one instance per folder, so it is kept in a static field.
            // NoOpCacheEvictor never evicts, so downloaded content stays until its download is
            // removed.
            File downloadContentDirectory = new File(getDownloadDirectory(context), "downloads");
            downloadCache =
                    new SimpleCache(
                            downloadContentDirectory,
                            new NoOpCacheEvictor(),
                            getDatabaseProvider(context));
        }
        return downloadCache;
    }


    public synchronized static File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            // App-specific external storage is preferred. It is null when not available, and
            // internal storage is used instead; the choice is fixed for the life of the process.
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /**
     * Decodes each request's data with the platform default charset and parses it as
     * DownloadedItemMetadata JSON. One malformed entry throws out of the whole mapping, which
     * getDownloadItems turns into an empty list.
     */
    private List<DownloadShowUiModel> mapDownloads(List<Download> downloads) throws Exception {
        List<DownloadShowUiModel> downloadShows = new ArrayList<>();
        for (Download download : downloads) {
            DownloadedItemMetadata metadata = new Gson().fromJson(new String(download.request.data), DownloadedItemMetadata.class);
            downloadShows.add(toUiModel(metadata, download));
        }
        return downloadShows;
    }


    public final DownloadShowUiModel toUiModel(DownloadedItemMetadata metadata, Download download) {
        String statusMessage;
        switch (download.state) {
            case Download.STATE_COMPLETED:
                String remainingDays = "";
                // When R.bool.t is set the day count stays blank, and removeExpiredDownloads skips
                // its expiry check on the same flag.
                if (!resourceProvider.getBoolean(R.bool.t)) {
                    remainingDays = formatDaysRemaining(metadata.getExpiryMillis());
                }
                statusMessage = resourceProvider.getFormattedString(R.string.O,
                        remainingDays,
                        Utils.formatFileSize(
                                download.getBytesDownloaded()));
                break;
            case Download.STATE_STOPPED:
                statusMessage = resourceProvider.getString(R.string.N);
                break;
            case Download.STATE_DOWNLOADING:
                statusMessage = resourceProvider.getString(R.string.Q);
                break;
            case Download.STATE_FAILED:
                statusMessage = resourceProvider.getString(R.string.M);
                break;
            case Download.STATE_QUEUED:
                // Network is tested before unmetered network. Bits for both give the L message,
                // only unmetered gives P, any other unmet bit gives o1, and no bits leave the
                // message empty.
                int notMetRequirements = downloadManager.getNotMetRequirements();
                statusMessage = "";
                if ((notMetRequirements & Requirements.NETWORK) != 0) {
                    statusMessage = resourceProvider.getString(R.string.L);
                } else if ((notMetRequirements & Requirements.NETWORK_UNMETERED) != 0) {
                    statusMessage = resourceProvider.getString(R.string.P);
                } else if (notMetRequirements != 0) {
                    statusMessage = resourceProvider.getString(R.string.o1);
                }
                break;
            default:
                statusMessage = "";
                break;
        }
        // The percentage is truncated to int, so 99.9 percent shows as 99.
        return new DownloadShowUiModel(metadata,
                statusMessage,
                (int) download.getPercentDownloaded(),
                download.state,
                DownloadShowUiModel.ViewType.SHOW,
                new ArrayList<>(),
                download.getBytesDownloaded(), download);
    }

    public void removeAllDownloads() {
        // The final false sends the command without starting the service in the foreground; the
        // same holds for the other false calls below.
        DownloadService.sendRemoveAllDownloads(context, NewDownloadService.class, false);
    }

    public void removeUnauthorizedDownloads() {
        if (resourceProvider.getBoolean(R.bool.D)) {
            // A BehaviorSubject replays its latest value, so blockingFirst returns the current
            // list synchronously. A mapping failure yields an empty list, and then nothing is
            // removed.
            List<DownloadShowUiModel> downloads = getDownloadItems().blockingFirst();
            for (DownloadShowUiModel downloadShow : downloads) {
                if (!accountDataSource.hasEntitlement(downloadShow.getMetadata().getEntitlements())) {
                    DownloadService.sendRemoveDownload(
                            context, NewDownloadService.class, downloadShow.getDownload().request.id, false);
                }
            }
        }
    }

    public void removeExpiredDownloads() {
        List<DownloadShowUiModel> downloads = getDownloadItems().blockingFirst();
        for (DownloadShowUiModel downloadShow : downloads) {
            if (!resourceProvider.getBoolean(R.bool.t)) {
                // Compares epoch milliseconds, so any expiry already in the past sends a remove
                // command for that download id.
                if (downloadShow.getMetadata().getExpiryMillis() < System.currentTimeMillis()) {
                    DownloadService.sendRemoveDownload(
                            context, NewDownloadService.class, downloadShow.getDownload().request.id, false);
                }
            }
        }
    }

    /**
     * Used by migrateDownloads. The value set as the download link is what that method parses into
     * the URI of the rebuilt request; the other entity fields are copied across exactly as listed.
     */
    public final DownloadsResponse toDownloadsResponse(DownloadedVideoEntity downloadedVideoEntity) {
        DownloadsResponse downloadsResponse = new DownloadsResponse();
        downloadsResponse.setDownloadLink(downloadedVideoEntity.getSeriesName());
        downloadsResponse.setDownloadlinkValidUntil(downloadedVideoEntity.getEpisodeName());
        downloadsResponse.setExpiryDate(downloadedVideoEntity.getTitle());
        downloadsResponse.setYouboraAnalyticsResponse(downloadedVideoEntity.parseYouboraResponse());
        return downloadsResponse;
    }

    public final synchronized void initDownloadManager() {
        if (downloadManager == null) {
            // Migration runs before the DownloadManager exists, so the manager and the tracker
            // read the already rewritten index. The null check means only the first call does any
            // of this.
            migrateDownloads(new DefaultDownloadIndex(getDatabaseProvider(context)));
            // The executor supplies up to six threads for download work.
            downloadManager =
                    new DownloadManager(
                            context,
                            getDatabaseProvider(context),
                            getDownloadCache(context),
                            getHttpDataSourceFactory(),
                            Executors.newFixedThreadPool(/* nThreads= */ 6));

            // The tracker loads the index and registers with the manager in its constructor, so it
            // has to come after the manager.
            downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(), downloadManager);


        }
    }

    public synchronized DataSource.Factory getDataSourceFactory() {
        // Reads downloaded content from the cache and otherwise uses DefaultDataSource, which
        // handles local URIs and uses the HTTP factory for network ones. It is built once and
        // shared through a static field.
        if (dataSourceFactory == null) {
            dataSourceFactory = createCacheDataSourceFactory(
                    new DefaultDataSource.Factory(context, getHttpDataSourceFactory()), getDownloadCache(context));
        }
        return dataSourceFactory;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public synchronized DownloadNotificationHelper getNotificationHelper(Context context) {
        if (notificationHelper == null) {
            notificationHelper = new DownloadNotificationHelper(context, "download_channel");
        }
        return notificationHelper;
    }

    public Observable<List<DownloadShowUiModel>> getDownloadItems() {
        // Each subject emission is mapped again. If mapping throws, onErrorReturnItem emits one
        // empty list and then completes, so the stream stops delivering later changes.
        return downloadTracker.downloadsSubject.map(this::mapDownloads)
                .onErrorReturnItem(new ArrayList<>());
    }


    public final String formatDaysRemaining(long expiryDate) {

        DateTime now = DateTime.now();

        DateTime otherDate = new DateTime(expiryDate);

        // Counts calendar-day boundaries in the default time zone rather than 24-hour spans. From
        // 23:00 today to 01:00 tomorrow is 1 day, and an expiry in the past gives a negative
        // count.
        Days days = Days.daysBetween(now.toLocalDate(), otherDate.toLocalDate());

        // Day count with singular or plural suffix, followed by a literal
        PeriodFormatter formatter = new PeriodFormatterBuilder()
                .appendDays()
                .appendSuffix(" " + resourceProvider.getString(R.string.F) + " ", " " + resourceProvider.getString(
                        R.string.G) + " ")
                .appendLiteral(resourceProvider.getString(R.string.n0))
                .toFormatter();

        // A count of 1 takes the R.string.F suffix and any other count takes R.string.G. For
        // example, 3 prints as "3 " plus G plus " ", followed by the n0 literal.
        return formatter.print(days);
    }

    public final synchronized HttpDataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return httpDataSourceFactory;
    }

    /**
     * Collects every text run that follows a "[" up to the next "]" or the end, and returns only
     * the first. For example, "[abc][def]" gives "abc" and "[x" gives "x". Data with no "["
     * followed by a character other than "]" gives "", and the bytes are decoded with the default
     * charset.
     */
    public final String extractBracketId(byte[] data) {
        String input = new String(data);
        Pattern pattern = Pattern.compile("\\[([^]]+)");
        Matcher matcher = pattern.matcher(input);

        List<String> ids = new ArrayList<>();
        int lastIndex = -1;

        while (matcher.find(lastIndex + 1)) {
            lastIndex = matcher.start();
            ids.add(matcher.group(1));
        }
        return ids.isEmpty() ? "" : ids.get(0);
    }

    public final void migrateDownloads(DefaultDownloadIndex downloadIndex) {
        try (DownloadCursor downloads =
                     downloadIndex.getDownloads(
                             Download.STATE_COMPLETED)) {
            // Rewinds before the first row so moveToNext starts at row 0.
            downloads.moveToPosition(-1);
            while (downloads.moveToNext()) {
                Download download = downloads.getDownload();
                String jsonString = new String(download.request.data);
                // Only the bracketed format is rewritten. The replacement data is Gson JSON of an
                // object, which starts with "{", so running the migration again leaves rewritten
                // rows untouched.
                if (jsonString.startsWith("[")) {
                    String id = extractBracketId(download.request.data);
                    DownloadedVideoEntity downloadedVideoEntity;
                    try {
                        // Room's Single reports a missing row with EmptyResultSetException; such
                        // downloads are skipped and keep their old data.
                        downloadedVideoEntity = downloadedVideoDao.getDownloadedVideo(id)
                                .subscribeOn(Schedulers.io())
                                .blockingGet();
                    } catch (EmptyResultSetException e) {
                        continue;
                    }
                    SeriesEntity seriesEntity = null;

                    // The entity's quality value serves as the series id, and a series is looked
                    // up only when that value is non-empty.
                    if (!TextUtils.isEmpty(downloadedVideoEntity.getQuality())) {
                        seriesEntity = downloadedVideoDao.getSeries(downloadedVideoEntity.getQuality())
                                .subscribeOn(Schedulers.io())
                                .blockingGet();
                    }

                    ShowResponse showResponse = toShowResponse(downloadedVideoEntity, seriesEntity);
                    DownloadsResponse downloadsResponse = toDownloadsResponse(
                            downloadedVideoEntity);
                    DownloadedItemMetadata metadata =
                            new DownloadedItemMetadata(showResponse, downloadsResponse);

                    DownloadProgress downloadProgress = new DownloadProgress();
                    // Only completed downloads reach here, so progress is fixed at 100 percent.
                    // The byte count shown in the UI comes from the entity's getTimestamp value.
                    downloadProgress.bytesDownloaded = downloadedVideoEntity.getTimestamp();
                    downloadProgress.percentDownloaded = 100;

                    DownloadRequest request =
                            new DownloadRequest.Builder(metadata.getId(), Uri.parse(downloadsResponse.getDownloadLink()))
                                    .setData(new Gson().toJson(metadata).getBytes())
                                    .build();
                    // Start and update times are set to now, content length -1 means unknown, and
                    // the stop and failure reasons are 0.
                    Download newDownload = new Download(request, Download.STATE_COMPLETED,
                            System.currentTimeMillis(), System.currentTimeMillis(), -1L, 0, 0,
                            downloadProgress);
                    // The new request id comes from the metadata and can differ from the old one,
                    // so the old row is removed before the new one is stored.
                    downloadIndex.removeDownload(download.request.id);

                    downloadIndex.putDownload(newDownload);
                }
            }
        } catch (DatabaseIOException e) {
            // A database failure ends the loop. Rows rewritten before it stay rewritten, and
            // initDownloadManager still creates the manager afterwards.
            e.printStackTrace();
        }
    }

    /**
     * Builds the show from the stored record as listed. With no series record, or an empty quality
     * value, the series fields become empty strings.
     */
    public final ShowResponse toShowResponse(DownloadedVideoEntity downloadedVideoEntity, SeriesEntity seriesEntity) {
        Show show = new Show();
        show.setId(downloadedVideoEntity.getFileId());
        show.setTitle(downloadedVideoEntity.getThumbnailUrl());
        show.setImage(downloadedVideoEntity.getLocalPath());
        show.setSeriesId(TextUtils.isEmpty(downloadedVideoEntity.getQuality()) ? "" :
                downloadedVideoEntity.getQuality());
        show.setSeriesTitle(seriesEntity != null ? seriesEntity.getName() : "");
        show.setSeriesImage(seriesEntity != null ? seriesEntity.getImage() : "");
        show.setSynopsis(downloadedVideoEntity.getImageUrl());
        show.setDuration(downloadedVideoEntity.getEpisodeNumber());
        show.setCast(downloadedVideoEntity.getShowId());
        show.setDirector(downloadedVideoEntity.getDrmToken());
        show.setEpisode(downloadedVideoEntity.getSeasonNumber());
        show.setSeason(downloadedVideoEntity.getDurationSeconds());
        ShowResponse showResponse = new ShowResponse();
        showResponse.setShow(show);
        return showResponse;
    }

    public void addDownload(DownloadRequest downloadRequest) {
        // The metadata is parsed only to pass its title to the analytics user id. Gson returns
        // null for empty data, which skips that step, and the request is sent either way.
        DownloadedItemMetadata metadata = new Gson().fromJson(new String(downloadRequest.data), DownloadedItemMetadata.class);
        if (metadata != null) {
            analyticsManager.setUserId(metadata.getTitle());
        }
        DownloadService.sendAddDownload(context, NewDownloadService.class, downloadRequest, false);
    }


    public void updateRequirements() {
        Requirements requirements;
        // The wifi-only preference maps to an unmetered network requirement, and otherwise any
        // network will do. The true argument starts the service in the foreground for this
        // command.
        if (sharedPrefDataSource.isDownloadWifiOnly()) {
            requirements = new Requirements(Requirements.NETWORK_UNMETERED);
        } else {
            requirements = new Requirements(Requirements.NETWORK);
        }
        DownloadService.sendSetRequirements(context, NewDownloadService.class, requirements, true);
    }

    public void resumeDownloads() {
        DownloadService.sendResumeDownloads(context, NewDownloadService.class, false);
    }

}
