/*
 * Bridges an ExoPlayer DownloadManager to app code. It keeps a map of download requests keyed by
 * content id, seeded from the manager's index at construction, and republishes the manager's
 * current downloads through a BehaviorSubject. startDownload prepares a DownloadHelper, selects
 * every track, builds a request and hands it, with the DownloadData attached, to the download
 * service. Manager callbacks and a one-second poll pass state and progress on to registered
 * listeners. Removal, cancel and the repository-driven expiry and restore passes all go through
 * updateDownload. For a tracked id that has a uri it sends a remove intent; for an untracked id it
 * asks the repository to start the download.
 */
package com.welmeren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.presentation.newexoplayer.downloads.NewDownloadService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class DownloadTracker implements DaggerUtils.HasComponent, DownloadManager.Listener {

    private AppComponent appComponent;

    @Inject
    public DownloadsRepository repository;

    @Override
    public Object getComponent() {
        return getAppComponent();
    }

    public interface Listener {
        void onProgress(String contentId, float progress);
        void onStarted(String contentId);
        void onPaused(String contentId);
        void onCompleted(String contentId);
        void onFailed(String contentId);
        void onQueued(String contentId);
        void onRemoved(String contentId);
    }

    /**
     * Replays the latest snapshot of the manager's current downloads to each new subscriber,
     * starting with an empty list. Every path that changes tracking or state pushes a fresh copy
     * from getTaskStates.
     */
    public BehaviorSubject<List<Download>> taskStates = BehaviorSubject.createDefault(new ArrayList<Download>());

    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    /**
     * Copy-on-write iteration lets a listener add or remove listeners from inside a callback
     * without breaking the loops below; adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> listeners;
    /**
     * Maps content id to the request last tracked for it. It is filled from the manager's index on
     * start-up, added to by trackDownload, and cleared per id on failure or removal; isTracked and
     * updateDownload choose their path from it.
     */
    private final HashMap<String, DownloadRequest> trackedActions;
    private final Handler handler;

    public DownloadTracker(
            Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        // Tracked requests persist in the download manager's own index, next to the downloaded media.
        this.downloadManager = downloadManager;
        listeners = new CopyOnWriteArraySet<>();
        trackedActions = new HashMap<>();
        HandlerThread thread = new HandlerThread("DownloadTracker");
        thread.start();
        handler = new Handler(thread.getLooper());
        // loadTrackedActions reads downloadManager, so the field must be assigned above before
        // this call.
        loadTrackedActions();
        // The listener is registered after the map is loaded, so the containsKey checks in
        // onDownloadChanged see the indexed ids.
        downloadManager.addListener(this);
        // Polling begins before injection below; pollTaskStates and onTaskStatesPolled do not
        // touch repository.
        startPolling();

        appComponent = SSApplication.getAppComponent(context);
        // Until this line runs, repository is null; updateDownload skips its repository call while
        // it is null.
        appComponent.inject(this);

        List<Download> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);

    }


    public AppComponent getAppComponent() {
        return appComponent;
    }


    /**
     * Returns the live map, not a copy, so a caller's changes alter what isTracked and
     * updateDownload see.
     */
    public HashMap<String, DownloadRequest> getTrackedActions() {
        return trackedActions;
    }


    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }


    public boolean isTracked(String id) {
        return trackedActions.containsKey(id);
    }



    private DownloadManager downloadManager;

    /**
     * Replacing the manager changes which one getTaskStates reads, while this tracker stays
     * registered as a listener on the one passed to the constructor.
     */
    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public Observable<List<NewDownloadModel>> observeDownloads() {
        return taskStates.map(taskStates -> toDownloadModels(taskStates));
    }

    private static List<NewDownloadModel> toDownloadModels(List<Download> taskStates) throws Exception {

        List<NewDownloadModel> models = new ArrayList<>();
        for(Download state : taskStates){
            // Keeps only active entries. From a downloading one at 40%, a completed one and a
            // queued one at 0%, two models come out, each carrying id, state and percent.
            if(state.state == Download.STATE_DOWNLOADING|| state.state == Download.STATE_QUEUED) {
                NewDownloadModel model = new NewDownloadModel(state.request.id, state.state, state.getPercentDownloaded());
                models.add(model);
            }
        }
        return models;
    }

    // DownloadManager.Listener

    @Override
    public void onDownloadChanged(DownloadManager manager, Download state, Exception finalException) {
        DownloadRequest action = state.request;
        String contentId = state.request.id;
        // Each listed state maps to one listener callback. Other states, such as removing or
        // restarting, notify no one but still reach the snapshot publish below.
        switch (state.state) {
            case Download.STATE_QUEUED:
                for (Listener listener : listeners) {
                    listener.onQueued(contentId);
                }
                break;
            case Download.STATE_DOWNLOADING:
                for (Listener listener : listeners) {
                    listener.onStarted(contentId);
                }
                break;
            case Download.STATE_STOPPED:
                for (Listener listener : listeners) {
                    listener.onPaused(contentId);
                }
                break;

            case Download.STATE_FAILED:
                for (Listener listener : listeners) {
                   listener.onFailed(contentId);
                }
                // A failed id leaves the map, so isTracked turns false and a later updateDownload
                // for it takes the repository path instead of sending a remove intent.
                trackedActions.remove(action.id);
                break;
            case Download.STATE_COMPLETED:
                // Completion is reported only for ids still in the map; ids already dropped from
                // it complete silently.
                if (!trackedActions.containsKey(action.id)) {
                    break;
                }
                for (Listener listener : listeners) {
                    listener.onCompleted(contentId);
                }
                break;

        }
        // Runs after every change, whichever case matched.
        List<Download> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);
        saveTrackedActions();
    }

    public List<Download> getTaskStates() {
        if (downloadManager != null) {
            // Returns a copy, so later changes inside the manager don't alter a list already
            // published. With no manager the result is an empty list, never null.
            return new ArrayList<>(downloadManager.getCurrentDownloads());
        } else {
            return new ArrayList<>();
        }
    }

    private void loadTrackedActions() {
        // Try-with-resources closes the cursor even when reading throws. Every indexed download is
        // taken whatever its state, so completed and failed ones count as tracked after a restart;
        // a repeated id keeps the last request read.
        try (DownloadCursor allActions = downloadManager.getDownloadIndex().getDownloads()) {
            while (allActions.moveToNext()) {
                DownloadRequest action = allActions.getDownload().request;
                trackedActions.put(action.id, action);
            }
            List<Download> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
            taskStates.onNext(taskStateList);
        } catch (IOException e) {
            Timber.d("DownloadTrackerFailed to load tracked actions: " + e.getMessage());
        }
    }

    private void saveTrackedActions() {
        // The download manager's index stores each request as it changes: nothing to write here.
    }



    private void trackDownload(DownloadData downloadData, DownloadRequest action) {

        // Already-tracked ids, including ones reloaded from the index, are ignored, so no second
        // add intent is sent.
        if (trackedActions.containsKey(downloadData.getId())) {
            return;
        }

        // The key must match the request's id, since
        // reloaded actions are keyed that way and isTracked relies on it.
        trackedActions.put(downloadData.getId(), action);
        List<Download> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);
        startDownloadService(action,downloadData);
    }

    private void startDownloadService(DownloadRequest action, DownloadData downloadData) {

        // The true flag asks for the service to run in the foreground, matching the
        // Util.startForegroundService call below.
        Intent serviceIntent = DownloadService.buildAddDownloadIntent(
                context, NewDownloadService.class, action,  true);

        // getExtras returns a copy of the intent's bundle, so the DOWNLOAD_DATA_EXTRA entry
        // reaches the intent only through putExtras. If the intent had no extras, the data is not
        // attached.
        Bundle extras = serviceIntent.getExtras();
        if(extras !=null){
            extras.putSerializable("DOWNLOAD_DATA_EXTRA",downloadData);
            serviceIntent.putExtras(extras);
        }
        Util.startForegroundService(context, serviceIntent);
    }

    public void startDownload(DownloadData downloadData,String video) {
        Uri uri = Uri.parse(downloadData.getDownloadUrl());
        // No extension hint is given, so the URI's own file extension chooses DASH,
        // SmoothStreaming, HLS or progressive.
        DownloadHelper downloadHelper = createDownloadHelper(uri, null);
        // prepare works asynchronously, so tracking and the service start happen in onPrepared
        // after this method returns. On a prepare error only a log line is written, and listeners
        // hear nothing.
        downloadHelper.prepare(
                new DownloadHelper.Callback() {
                    @Override
                    public void onPrepared(DownloadHelper helper) {
                        List<StreamKey> trackKeys = new ArrayList<>();
                        for (int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++) {
                            TrackGroupArray trackGroups = helper.getTrackGroups(periodIndex);
                            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                                TrackGroup trackGroup = trackGroups.get(groupIndex);
                                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                                    trackKeys.add(new StreamKey(periodIndex, groupIndex, trackIndex));
                                }
                            }
                        }
                        // Every collected track key is passed on when any exist; with 2 periods
                        // of 3 groups of 2 tracks, all 12 are downloaded. An empty list is passed
                        // through unchanged.
                        DownloadRequest request = helper.getDownloadRequest(downloadData.getId(), Util.getUtf8Bytes(video));
                        // The rebuilt request keeps the id, uri, mime type and the UTF-8 bytes of
                        // video from the helper's request; its other fields are not copied.
                        DownloadRequest action = !trackKeys.isEmpty()
                            ? new DownloadRequest.Builder(request.id, request.uri).setMimeType(request.mimeType)
                                .setStreamKeys(trackKeys).setData(request.data).build()
                            : request;
                        // Released only after the track groups and the request have been read,
                        // since both come from the prepared helper.
                        helper.release();

                        trackDownload(downloadData,action);
                    }

                    @Override
                    public void onPrepareError(DownloadHelper helper, IOException e) {
                        Timber.d("DownloadTrackerFailed to prepare: " + e );
                    }
                });


    }

    public void removeDownload(String contentId) {
        // Only the id is set. updateDownload chooses between a remove intent and
        // repository.startDownload, and onRemoved fires below in either case.
        DownloadData downloadData = new DownloadData.Builder()
            .id(contentId)
            .build();
        updateDownload(contentId,downloadData);

        for (Listener listener : listeners) {
            listener.onRemoved(contentId);
        }
    }

    public void addDownloads(List<String> downloadIds) {
        // Applies the same routing as removeDownload to each id, including one onRemoved callback
        // per id.
        for (String contentId : downloadIds) {
            DownloadData downloadData = new DownloadData.Builder()
                .id(contentId)
                .build();
            updateDownload(contentId,downloadData);

            for (Listener listener : listeners) {
                listener.onRemoved(contentId);
            }
        }
    }

    public void cancelDownload(String contentId) {
       // Same routing as removeDownload, but with no DownloadData and no onRemoved callback.
       updateDownload(contentId,null);
    }


    private void startPolling() {
        // interval emits on RxJava's computation scheduler after each second, so pollTaskStates
        // reads the manager off the main thread; only the listener calls move to the main thread.
        Observable.interval(1,TimeUnit.SECONDS)
            .map(this::pollTaskStates)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTaskStatesPolled);
    }

    private List<Download> pollTaskStates(Long l) throws Exception {
        return getTaskStates();
    }

    private void onTaskStatesPolled(List<Download> taskStates) throws Exception {
        // An empty poll sends no progress and publishes nothing, so the subject keeps its previous
        // list.
        if(!taskStates.isEmpty()) {
            for (Download taskState : taskStates) {
                if (taskState != null) {
                    for (Listener listener : listeners) {
                        // Every download in the snapshot is reported whatever its state, so
                        // completed ones keep sending their final percentage each second.
                        listener.onProgress(taskState.request.id, taskState.getPercentDownloaded());
                    }
                }
            }
            List<Download> list = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
            // Here taskStates names the parameter, and the subject is reached through this. The
            // subject gets a fresh snapshot from a second getTaskStates call rather than the
            // polled list.
            taskStates = list;
            this.taskStates.onNext(taskStates);
        }
    }

    private void updateDownload(String contentId, DownloadData downloadData) {
        // On the tracked path, only a stored request with a uri triggers a remove intent and
        // leaves the map; a tracked id without one is left as is. On the untracked path, the
        // repository is asked to start the download, unless injection has not run yet.
        if(isTracked(contentId) && trackedActions !=null) {
            if (trackedActions.get(contentId) != null && trackedActions.get(contentId).uri != null) {
                // The removal itself happens later inside the service, so the snapshot published
                // below may still list this download.
                DownloadService.sendRemoveDownload(context, NewDownloadService.class, contentId, true);
                trackedActions.remove(contentId);
            }
        } else if(!isTracked(contentId)){
            if(repository!=null) {
                repository.startDownload(contentId);
            }
        }

        List<Download> list = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(list);
    }

    private DownloadHelper createDownloadHelper(Uri uri, String extension) {
        @C.ContentType int type = Util.inferContentType(uri, extension);
        // Adaptive types get a renderers factory and dataSourceFactory so the helper can load the
        // manifest and list tracks, while progressive media uses the plain form. Any other type
        // throws, and the exception leaves startDownload before prepare is called.
        switch (type) {
            case C.CONTENT_TYPE_DASH:
            case C.CONTENT_TYPE_SS:
            case C.CONTENT_TYPE_HLS:
                return DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri),
                        new DefaultRenderersFactory(context), dataSourceFactory);
            case C.CONTENT_TYPE_OTHER:
                return DownloadHelper.forMediaItem(context, MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    public void removeExpiredDownloads() {
        // The repository read runs on an io thread, and each returned list is handled on the main
        // thread.
        repository.getAllDownloads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<List<DownloadData>>) downloadDataList -> {
                handleExpiredDownloads(downloadDataList);
            });
    }

    private void handleExpiredDownloads(List<DownloadData> downloadDataList) throws Exception {
        for (DownloadData downloadData: downloadDataList) {
            if(isExpired(downloadData.getExpiryDate())) {
                // An expired id is removed, which fires onRemoved, and is then handed to
                // repository.startDownload again.
                removeDownload(downloadData.getId());

                repository.startDownload(downloadData.getId());
            }
        }
    }

    public void restoreAllDownloads() {
        // Same threading as removeExpiredDownloads, but every stored download is removed and
        // restarted with no expiry check.
        repository.getAllDownloads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<List<DownloadData>>) downloadDataList -> {
                handleRestoredDownloads(downloadDataList);
            });

    }

    private void handleRestoredDownloads(List<DownloadData> downloadDataList) throws Exception {
        for (DownloadData downloadData: downloadDataList) {
            removeDownload(downloadData.getId());

            repository.startDownload(downloadData.getId());
        }
    }

    private boolean isExpired(String date){
        // A missing date counts as expired.
        if(date==null){
            return true;
        }

        // Joda parses an ISO-8601 string, and a malformed one throws IllegalArgumentException out
        // of the handler loop. The date counts as expired once it lies before the current instant.
        DateTime now = DateTime.parse(date);

        return now.isBeforeNow();
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {

    }
}
