package com.welmeren.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.ActionFile;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.offline.ProgressiveDownloadHelper;
import com.google.android.exoplayer2.offline.TrackKey;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadAction;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadHelper;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadHelper;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.di.component.DaggerAppComponent;
import com.welmeren.common.di.module.AppModule;
import com.welmeren.common.service.DownloadVideoService;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.SSDownloadManagerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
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

public class DownloadTracker implements DaggerUtils.HasComponent, SSDownloadManagerListener {

    private AppComponent appComponent;

    @Inject
    public DownloadsRepository repository;

    @Override
    public Object getComponent() {
        return getAppComponent();
    }

    /**
     * ActionFile can only read back action types that have a deserializer listed here.
     */
    public static final DownloadAction.Deserializer[] deserializers =
        new DownloadAction.Deserializer[] {
            DashDownloadAction.DESERIALIZER,
            HlsDownloadAction.DESERIALIZER,
            SsDownloadAction.DESERIALIZER,
            ProgressiveDownloadAction.DESERIALIZER
        };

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
     * Starts with an empty list so every subscriber receives a value at once.
     */
    public BehaviorSubject<List<DownloadManager.TaskState>> taskStates = BehaviorSubject.createDefault(new ArrayList<DownloadManager.TaskState>());

    private final Context context;
    private final DataSource.Factory dataSourceFactory;
    private final CopyOnWriteArraySet<Listener> listeners;
    private final HashMap<String, DownloadAction> trackedActions;
    private final ActionFile actionFile;
    private final Handler handler;
    private final ExoPlayerManager exoPlayerManager;

    public DownloadTracker(
            Context context, DataSource.Factory dataSourceFactory,ExoPlayerManager exoPlayerManager) {
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        // Tracked actions persist under the download directory, next to the downloaded media.
        actionFile = new ActionFile(new File(exoPlayerManager.getDownloadDirectory(), "tracked_actions"));
        this.exoPlayerManager = exoPlayerManager;
        listeners = new CopyOnWriteArraySet<>();
        trackedActions = new HashMap<>();
        // A dedicated thread serialises writes of the action file.
        HandlerThread thread = new HandlerThread("DownloadTracker");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Saved actions are loaded before this object registers as the download listener, so
        // callbacks see the restored map.
        loadTrackedActions(deserializers);
        this.exoPlayerManager.setDownloadListener(this);
        startPolling();

        // The repository is injected only here, after loading and polling have started; until then
        // it is null.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(SSApplication.get(context))).build();
        appComponent.inject(this);

        List<DownloadManager.TaskState> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);

    }


    public AppComponent getAppComponent() {
        return appComponent;
    }


    @Override
    public HashMap<String, DownloadAction> getTrackedActions() {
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

    @Override
    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public Observable<List<NewDownloadModel>> observeDownloads() {
        return taskStates.map(taskStates -> toDownloadModels(taskStates));
    }

    private static List<NewDownloadModel> toDownloadModels(List<DownloadManager.TaskState> taskStates) throws Exception {

        List<NewDownloadModel> models = new ArrayList<>();
        for(DownloadManager.TaskState state : taskStates){
            // Only started and queued tasks become models; completed, failed and cancelled ones
            // are dropped.
            if(state.state == DownloadManager.TaskState.STATE_STARTED|| state.state == DownloadManager.TaskState.STATE_QUEUED) {
                NewDownloadModel model = new NewDownloadModel(DownloadActionUtils.getContentId(state.action), state.state, state.downloadPercentage);
                models.add(model);
            }
        }
        return models;
    }

    // SSDownloadManagerListener

    @Override
    public void onDownloadChanged(DownloadManager manager, DownloadManager.TaskState state) {
        DownloadAction action = state.action;
        String contentId = DownloadActionUtils.getContentId(state.action);
        switch (state.state) {
            case DownloadManager.TaskState.STATE_QUEUED:
                for (Listener listener : listeners) {
                    listener.onQueued(contentId);
                }
                break;
            case DownloadManager.TaskState.STATE_STARTED:
                for (Listener listener : listeners) {
                    listener.onStarted(contentId);
                }
                break;
            case DownloadManager.TaskState.STATE_CANCELED:
                for (Listener listener : listeners) {
                    listener.onFailed(contentId);
                }
                break;

            case DownloadManager.TaskState.STATE_FAILED:
                for (Listener listener : listeners) {
                   listener.onCompleted(contentId);
                }
                // Failed tasks leave the tracked map, so a later startDownload for the same id is
                // tracked again.
                trackedActions.remove(DownloadActionUtils.getContentId(action));
                break;
            case DownloadManager.TaskState.STATE_COMPLETED:
                // Completion only reaches listeners for ids still in the tracked map.
                if (!trackedActions.containsKey(DownloadActionUtils.getContentId(action))) {
                    break;
                }
                for (Listener listener : listeners) {
                    listener.onPaused(contentId);
                }
                break;

        }
        // Every state change republishes all task states and rewrites the action file.
        List<DownloadManager.TaskState> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);
        saveTrackedActions();
    }

    /**
     * Returns a new mutable list on each call, empty until a DownloadManager has been set.
     */
    public List<DownloadManager.TaskState> getTaskStates() {
        if (downloadManager != null) {
            return new ArrayList<>(Arrays.asList(downloadManager.getAllTaskStates()));
        } else {
            return new ArrayList<>();
        }
    }

    private void loadTrackedActions(DownloadAction.Deserializer[] deserializers) {
        try {
            DownloadAction[] allActions = actionFile.load(deserializers);
            for (DownloadAction action : allActions) {
                trackedActions.put(DownloadActionUtils.getContentId(action), action);
            }
            List<DownloadManager.TaskState> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
            taskStates.onNext(taskStateList);
        } catch (IOException e) {
            Timber.d("DownloadTrackerFailed to load tracked actions: " + e.getMessage());
        }
    }

    /**
     * The array is snapshotted on the calling thread so later map changes do not affect this
     * write. Writes run in posting order on the single tracker thread and keep file I/O off the
     * caller.
     */
    private void saveTrackedActions() {
        DownloadAction[] allActions = trackedActions.values().toArray(new DownloadAction[0]);
        handler.post(() -> saveActions(allActions));

    }

    private void saveActions(DownloadAction[] allActions) {
        try {
            actionFile.store(allActions);
        } catch (IOException e) {
            Timber.d("DownloadTrackerFailed to store tracked actions: " + e.getMessage());
        }
    }



    private void trackDownload(DownloadData downloadData, DownloadAction action) {

        // An id that is already tracked is ignored, so a repeated request never starts the service
        // twice.
        if (trackedActions.containsKey(downloadData.getId())) {
            return;
        }

        // The key must match what DownloadActionUtils.getContentId returns for this action, since
        // reloaded actions are keyed that way and isTracked relies on it.
        trackedActions.put(downloadData.getId(), action);
        List<DownloadManager.TaskState> taskStateList = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(taskStateList);
        startDownloadService(action,downloadData);
    }

    private void startDownloadService(DownloadAction action, DownloadData downloadData) {

        Intent serviceIntent = DownloadService.buildAddActionIntent(
                context, DownloadVideoService.class, action,  true);

        // getExtras returns a copy of the intent's extras, so the added DownloadData must be
        // written back with putExtras. When the intent has no extras, no DownloadData is attached.
        Bundle extras = serviceIntent.getExtras();
        if(extras !=null){
            extras.putSerializable("DOWNLOAD_DATA_EXTRA",downloadData);
            serviceIntent.putExtras(extras);
        }
        Util.startForegroundService(context, serviceIntent);
    }

    public void startDownload(DownloadData downloadData,String video) {
        Uri uri = Uri.parse(downloadData.getUrl());
        // The URI's last path segment is the extension hint used to choose DASH, SmoothStreaming,
        // HLS or progressive.
        DownloadHelper downloadHelper = createDownloadHelper(uri, uri.getLastPathSegment());
        downloadHelper.prepare(
                new DownloadHelper.Callback() {
                    @Override
                    public void onPrepared(DownloadHelper helper) {
                        List<TrackKey> trackKeys = new ArrayList<>();
                        for (int periodIndex = 0; periodIndex < helper.getPeriodCount(); periodIndex++) {
                            TrackGroupArray trackGroups = helper.getTrackGroups(periodIndex);
                            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                                TrackGroup trackGroup = trackGroups.get(groupIndex);
                                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                                    trackKeys.add(new TrackKey(periodIndex, groupIndex, trackIndex));
                                }
                            }
                        }
                        // Only the first collected track key is passed on when any exist; with 2
                        // periods of 3 groups of 2 tracks, 12 keys are built but only (0, 0, 0) is
                        // downloaded. An empty list is passed through unchanged.
                        DownloadAction action = !trackKeys.isEmpty()
                            ? DownloadActionUtils.getDownloadAction(helper, downloadData.getId(),
                            video, trackKeys.subList(0, 1))
                            : DownloadActionUtils.getDownloadAction(helper, downloadData.getId(),
                                video, trackKeys);

                        trackDownload(downloadData,action);
                    }

                    @Override
                    public void onPrepareError(DownloadHelper helper, IOException e) {
                        Timber.d("DownloadTrackerFailed to prepare: " + e );
                    }
                });


    }

    public void removeDownload(String contentId) {
        DownloadData downloadData = new DownloadData.Builder()
            .setId(contentId)
            .build();
        updateDownload(contentId,downloadData);

        for (Listener listener : listeners) {
            listener.onRemoved(contentId);
        }
    }

    /**
     * Each id follows the same path as removeDownload, so untracked ids are sent to the repository
     * and every id triggers onRemoved.
     */
    public void addDownloads(List<String> downloadIds) {
        for (String contentId : downloadIds) {
            DownloadData downloadData = new DownloadData.Builder()
                .setId(contentId)
                .build();
            updateDownload(contentId,downloadData);

            for (Listener listener : listeners) {
                listener.onRemoved(contentId);
            }
        }
    }

    public void cancelDownload(String contentId) {
       // Passing null attaches a null DOWNLOAD_DATA_EXTRA when a remove action is sent.
       updateDownload(contentId,null);
    }


    /**
     * interval runs on RxJava's computation scheduler, so task states are read there and listeners
     * are called on the main thread.
     */
    private void startPolling() {
        Observable.interval(1,TimeUnit.SECONDS)
            .map(this::pollTaskStates)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTaskStatesPolled);
    }

    private List<DownloadManager.TaskState> pollTaskStates(Long l) throws Exception {
        return getTaskStates();
    }

    private void onTaskStatesPolled(List<DownloadManager.TaskState> taskStates) throws Exception {
        // An empty poll neither reports progress nor publishes, so subscribers keep the last
        // non-empty list.
        if(!taskStates.isEmpty()) {
            for (DownloadManager.TaskState taskState : taskStates) {
                if (taskState != null) {
                    for (Listener listener : listeners) {
                        listener.onProgress(DownloadActionUtils.getContentId(taskState.action), taskState.downloadPercentage);
                    }
                }
            }
            // The published list comes from a fresh query and can differ from the one just used
            // for progress.
            List<DownloadManager.TaskState> list = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
            taskStates = list;
            this.taskStates.onNext(taskStates);
        }
    }

    private void updateDownload(String contentId, DownloadData downloadData) {
        // A tracked id with a stored URI gets a remove action sent through the download service
        // and leaves the map. A tracked id whose action or URI is null is left as is. An untracked
        // id is handed to the repository, which is only set once injection has run.
        if(isTracked(contentId) && trackedActions !=null) {
            if (trackedActions.get(contentId) != null && trackedActions.get(contentId).uri != null) {
                Uri uri = trackedActions.get(contentId).uri;
                DownloadHelper downloadHelper = createDownloadHelper(uri, uri.getLastPathSegment());
                DownloadAction action = DownloadActionUtils.getRemoveAction(downloadHelper, contentId);
                startDownloadService(action, downloadData);
                trackedActions.remove(contentId);
            }
        } else if(!isTracked(contentId)){
            if(repository!=null) {
                repository.startDownload(contentId);
            }
        }

        List<DownloadManager.TaskState> list = getTaskStates() != null ? getTaskStates() : new ArrayList<>();
        taskStates.onNext(list);
    }

    private DownloadHelper createDownloadHelper(Uri uri, String extension) {
        @C.ContentType int type = Util.inferContentType(uri, extension);
        switch (type) {
            case C.TYPE_DASH:
                return new DashDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_SS:
                return new SsDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_HLS:
                return new HlsDownloadHelper(uri, dataSourceFactory);
            case C.TYPE_OTHER:
                // Progressive downloads are built without the data source factory.
                return new ProgressiveDownloadHelper(uri);
            // Content types other than these four throw IllegalStateException.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    public void removeExpiredDownloads() {
        repository.getAllDownloads()
            .a(Schedulers.io())
            .a((Consumer<List<DownloadData>>) downloadDataList -> {
                handleExpiredDownloads(downloadDataList);
            });
    }

    /**
     * Each expired entry, or one with no expiry date, is removed and then passed back to the
     * repository under the same id.
     */
    private void handleExpiredDownloads(List<DownloadData> downloadDataList) throws Exception {
        for (DownloadData downloadData: downloadDataList) {
            if(isExpired(downloadData.getExpiryDate())) {
                removeDownload(downloadData.getId());

                repository.startDownload(downloadData.getId());
            }
        }
    }

    public void restoreAllDownloads() {
        repository.getAllDownloads()
            .a(Schedulers.io())
            .a((Consumer<List<DownloadData>>) downloadDataList -> {
                handleRestoredDownloads(downloadDataList);
            });

    }

    /**
     * Every stored download is removed and restarted, whatever its expiry.
     */
    private void handleRestoredDownloads(List<DownloadData> downloadDataList) throws Exception {
        for (DownloadData downloadData: downloadDataList) {
            removeDownload(downloadData.getId());

            repository.startDownload(downloadData.getId());
        }
    }

    private boolean isExpired(String date){
        // A missing expiry date counts as expired.
        if(date==null){
            return true;
        }

        // DateTime.parse expects an ISO-8601 string and throws IllegalArgumentException on any
        // other format.
        DateTime now = DateTime.parse(date);

        return now.isBeforeNow();
    }

    @Override
    public void onDownloadManagerIdle(DownloadManager downloadManager) {

    }
}
