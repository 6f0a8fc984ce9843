/*
 * Mirrors the download index and download-manager events into an in-memory map keyed by content
 * URI. Each change is published as a fresh list snapshot through a BehaviorSubject and to
 * registered listeners. The constructor loads the stored downloads once and subscribes to the
 * manager. Each change event then updates the map, emits, notifies listeners and posts a runnable.
 * That runnable re-reads the whole index every 5 seconds for as long as the manager reports
 * downloads in progress.
 */
package com.welmeren.common.presentation.newexoplayer.downloads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Log;

import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker {

    private static final String TAG = "DownloadTracker";

    public interface Listener {
        void onDownloadsChanged();
    }

    public final Context appContext;
    public final HttpDataSource.Factory httpDataSourceFactory;
    public final CopyOnWriteArraySet<Listener> listeners;
    /**
     * Keyed by request URI, so two downloads with the same URI but different ids share one entry,
     * and the last one written wins.
     */
    public final HashMap<Uri, Download> downloadMap;
    public final DownloadIndex downloadIndex;
    public final DefaultTrackSelector.Parameters trackSelectorParameters;
    public final DownloadManager downloadManager;

    /**
     * Starts with an empty list so a new subscriber always gets a value at once. Every emission is
     * a new ArrayList copy, so later map changes do not alter a list already handed out.
     */
    public BehaviorSubject<List<Download>> downloadsSubject = BehaviorSubject.createDefault(new ArrayList<>());

    public final Handler handler;

    public DownloadTracker(
            Context context,
            HttpDataSource.Factory httpDataSourceFactory,
            DownloadManager downloadManager) {
        appContext = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        this.downloadManager = downloadManager;
        listeners = new CopyOnWriteArraySet<>();
        downloadMap = new HashMap<>();
        downloadIndex = downloadManager.getDownloadIndex();
        trackSelectorParameters = DownloadHelper.getDefaultTrackSelectorParameters(context);
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads();
        // Handler() binds to the looper of the thread running this constructor, and updateRunnable
        // runs on that looper. The tracker therefore has to be created on a thread that has a
        // Looper.
        handler = new Handler();
    }

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "Downloads update runnable");
            // Each change event posts this runnable, and clearing pending posts first leaves at
            // most one delayed run queued instead of several parallel timers.
            handler.removeCallbacks(updateRunnable);
            if (downloadManager != null) {
                List<Download> currentDownloads = downloadManager.getCurrentDownloads();

                // Only reload the downloads while there are current downloads in progress.
                if (!currentDownloads.isEmpty()) {
                    loadDownloads();

                    // re-queue to run again after set period of time
                    handler.postDelayed(updateRunnable, 5000);
                }
            }
        }
    };

    /**
     * Only adds or overwrites entries; rows that have left the index are removed only by
     * onDownloadRemoved. On an IOException nothing is emitted, and the map keeps whatever rows
     * were read before the failure.
     */
    public void loadDownloads() {
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();

                downloadMap.put(download.request.uri, download);
            }
            downloadsSubject.onNext(new ArrayList<>(downloadMap.values()));
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    public class DownloadManagerListener implements DownloadManager.Listener {

        private DownloadManagerListener() {
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, Exception finalException) {
            downloadMap.put(download.request.uri, download);

            downloadsSubject.onNext(new ArrayList<>(downloadMap.values()));
            for (DownloadTracker.Listener listener : listeners) {
                listener.onDownloadsChanged();
            }
            handler.post(updateRunnable);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloadMap.remove(download.request.uri);
            downloadsSubject.onNext(new ArrayList<>(downloadMap.values()));
            for (DownloadTracker.Listener listener : listeners) {
                listener.onDownloadsChanged();
            }
        }
    }


}
