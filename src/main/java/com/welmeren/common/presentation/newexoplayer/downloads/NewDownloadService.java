/*
 * Runs offline media downloads as a foreground service built on ExoPlayer's DownloadService.
 * onCreate injects the download helper and the analytics object before the base class starts. The
 * download manager handed back to the base class carries a listener that posts a notification for
 * each finished or failed download, reading title, category and image from JSON stored in the
 * request data. Completed downloads are also reported to analytics, and the overrides below supply
 * the progress notification and the job scheduler.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welmeren.common.SSApplication;

import resources.IconResIds;
import resources.AppConstants;

import com.welmeren.common.analytics.AnalyticsManager;

import java.util.List;

import timber.log.Timber;


public class NewDownloadService extends DownloadService {

    private final Gson gson = new Gson();

    /**
     * Both public fields are filled by component.inject in onCreate and are null before it runs.
     */
    public AnalyticsManager downloadRepository;
    private NewDownloadServiceComponent component;
    public SsDownloadsManager downloadHelper;

    /**
     * Each call registers a new notification listener on the manager, with notification ids
     * starting at 2 so they stay clear of the foreground notification id 1 given to the
     * constructor.
     */
    @Override
    protected DownloadManager getDownloadManager() {
        final DownloadManager downloadManager = downloadHelper.getDownloadManager();
        downloadManager.addListener(
                new NotificationDownloadListener(
                        this,
                        downloadHelper.getNotificationHelper(this),
                        2));
        return downloadManager;
    }

    @Override
    protected PlatformScheduler getScheduler() {
        // PlatformScheduler relies on JobScheduler, which exists from API 21, and uses job id 1;
        // below that API level null is returned and the base class has no scheduler.
        if (Util.SDK_INT >= 21) {
            return new PlatformScheduler(this, 1);
        }
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads,
                                                     int notMetRequirements) {
        // Builds the ongoing progress notification from the current download list, with no content
        // intent and no message.
        return downloadHelper.getNotificationHelper(this)
                .buildProgressNotification(this, IconResIds.DOWNLOAD_ICON, null, null, downloads);
    }

    @Override
    public void onCreate() {
        this.component = DaggerNewDownloadServiceComponent.builder().setAppComponent(
                SSApplication.getAppComponent(this)).build();
        // Injection runs before super.onCreate because the base class asks for the download
        // manager there, and getDownloadManager reads downloadHelper.
        this.component.inject(this);
        super.onCreate();
    }

    public NewDownloadService() {
        // Passes foreground notification id 1, the library's default update interval, channel id
        // download_channel with its name resource, and 0 for no channel description.
        super(1,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                AppConstants.DOWNLOAD_NOTIFICATION_CHANNEL_NAME,
                0);
    }

    private final class NotificationDownloadListener implements DownloadManager.Listener {
        private final Context appContext;
        private final DownloadNotificationHelper notificationHelper;
        /**
         * Incremented after each post, so notifications get ids 2, 3, 4 and so on, and a later one
         * never replaces an earlier one.
         */
        private int notificationId;

        public NotificationDownloadListener(
                Context context,
                DownloadNotificationHelper notificationHelper, int initialNotificationId) {
            appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            notificationId = initialNotificationId;
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download,
                                      Exception finalException) {
            Notification notification = null;
            // Only completed and failed downloads produce a notification; every other state
            // returns before anything is posted.
            if (download.state == Download.STATE_COMPLETED) {
                String title = "";
                String category = "";
                String thumbnailUrl = "";
                // If the request data is not valid JSON, parseMetadata yields null and the empty
                // strings are kept, so the notification shows an empty title.
                DownloadedItemMetadata downloadMetadata = parseMetadata(
                        download.request.data);
                if (downloadMetadata != null) {
                    title = downloadMetadata.getTitle();
                    category = downloadMetadata.getCategory();
                    thumbnailUrl = downloadMetadata.getImage();
                }
                notification =
                        notificationHelper.buildDownloadCompletedNotification(
                                appContext, IconResIds.DOWNLOAD_DONE_ICON,
                                /* contentIntent= */ null,
                                title);

                // Analytics is logged only on completion, not on failure, and uses the same
                // possibly empty strings.
                downloadRepository.logCompletionEvent(title, category, thumbnailUrl);
            } else if (download.state == Download.STATE_FAILED) {
                String downloadTitle = "";
                DownloadedItemMetadata downloadMetadata = parseMetadata(download.request.data);
                if (downloadMetadata != null) {
                    downloadTitle = downloadMetadata.getTitle();
                }
                notification =
                        notificationHelper.buildDownloadFailedNotification(
                                appContext, IconResIds.DOWNLOAD_DONE_ICON,
                                /* contentIntent= */ null,
                                downloadTitle);
            } else {
                return;
            }
            NotificationUtil.setNotification(appContext, notificationId++, notification);
        }
    }

    private DownloadedItemMetadata parseMetadata(byte[] data) {
        try {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android, then
            // maps the JSON onto DownloadedItemMetadata; only a syntax error is caught and turned
            // into null.
            return this.gson.fromJson(new String(data), DownloadedItemMetadata.class);
        } catch (JsonSyntaxException e) {
            Timber.w("Unable to parse download metadata");
            return null;
        }
    }
}
