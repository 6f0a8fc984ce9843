/*
 * Turns the download manager's stream of download items into list models for a downloads screen,
 * and passes pause, resume and remove commands on to the same manager. loadDownloads maps each
 * emitted list through buildDisplayList, which folds completed episodes of a series into one
 * series row. loadSeries sorts by start time, then buildSeasonList keeps one series' completed
 * episodes under season headers. Both post into the shared downloads live data, so observers see
 * whichever list was emitted last, and onCleared disposes every subscription either call added.
 */
package com.welmeren.presentation.downloads;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.offline.Download;
import com.google.gson.Gson;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.main.MainActivityComponent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uk.selrivik.app.R;

public class DownloadsViewModel extends BaseViewModel {

    @Inject
    public SharedPrefDataSource sharedPrefDataSource;

    @Inject
    public SsDownloadsManager downloadsManager;

    @Inject
    public SystemServiceProvider systemServiceProvider;

    /**
     * Written with postValue, which may be called from any thread; if several values are posted
     * before the main thread runs, observers receive only the latest.
     */
    public MutableLiveData<List<DownloadItemUiModel>> downloads;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Gson gson = new Gson();

    {
        downloads = new MutableLiveData<>();
    }

    /**
     * Requires the activity-level component to be a MainActivityComponent; any other injector
     * fails with a ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent injector) {
        ((MainActivityComponent) injector).injectDownloads(this);
    }

    @Override
    protected void onCleared() {
        // Disposing the load subscriptions stops further lists from being posted after the view
        // model is finished.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Each show is removed by its metadata id, which is used as the download id; an empty list
     * removes nothing.
     */
    public void removeDownloads(List<DownloadShowUiModel> selectedIds) {
        for (DownloadShowUiModel show : selectedIds) {
            String id = show.getMetadata().getId();
            downloadsManager.getDownloadManager().removeDownload(id);
        }
    }

    public void removeDownload(String id) {
        downloadsManager.getDownloadManager().removeDownload(id);
    }

    /**
     * Clears this download's stop reason before asking the manager to resume, so the resume runs
     * with the download no longer held back.
     */
    public void resumeDownload(String id) {
        downloadsManager.getDownloadManager().setStopReason(id, Download.STOP_REASON_NONE);
        downloadsManager.resumeDownloads();
    }

    public void pauseDownload(String id) {
        // A non-zero stop reason keeps the download paused
        downloadsManager.getDownloadManager().setStopReason(id, 1);
    }

    /**
     * Each call adds a new subscription that stays active until onCleared; errors are only
     * printed, which ends that subscription and leaves the last posted list in place.
     */
    public void loadDownloads() {
        disposables.add(downloadsManager.getDownloadItems().map(this::buildDisplayList)
                        .subscribe(this::postDownloads, Throwable::printStackTrace));
    }

    /**
     * Sorting by start time first matters because Collections.sort is stable, so the later season
     * sort keeps the episodes of one season in start-time order.
     */
    public void loadSeries(String seriesId) {
        disposables.add(downloadsManager.getDownloadItems()
                .map(DownloadsViewModel::sortByStartTime)
                        .map(showList -> buildSeasonList(seriesId, showList))
                        .subscribe(this::postSeasonList, Throwable::printStackTrace));
    }

    /**
     * Every element of showList must be a DownloadShowUiModel. Only completed downloads of the
     * given series are kept, and a header is added whenever the season changes: seasons 1, 1, 2
     * give header 1, episode, episode, header 2, episode.
     */
    private List buildSeasonList(String seriesId, List showList) throws Exception {
        List<DownloadItemUiModel> seasonList = new ArrayList<>();
        Collections.sort((List<DownloadShowUiModel>) showList, DownloadsViewModel::compareBySeason);
        int currentSeason = 0;

        for (DownloadShowUiModel show : (List<DownloadShowUiModel>) showList) {
            if (show.getDownload().state == Download.STATE_COMPLETED && show.getMetadata().getSeriesId().equals(seriesId)) {
                if (currentSeason != show.getMetadata().getSeason()) {
                    currentSeason = show.getMetadata().getSeason();
                    seasonList.add(new DownloadHeaderUiModel(resourceProvider.getFormattedString(R.string.download_season_number, show.getMetadata().getSeason())));
                }
                seasonList.add(show);
            }
        }
        return seasonList;
    }

    private void postSeasonList(List showList) {
        downloads.postValue(showList);
    }

    /**
     * Items being removed are dropped; any item in another state, or without a series id, is added
     * on its own in input order.
     */
    private List buildDisplayList(List showList) throws Exception {
        List<DownloadItemUiModel> resultList = new ArrayList<>();
        // Completed episodes are grouped by series id
        Map<String, DownloadSeriesUiModel> seriesMap = new HashMap<>();
        for (DownloadShowUiModel model : (List<DownloadShowUiModel>) showList) {
            if (model.getDownload().state == Download.STATE_REMOVING) continue;
            if (!TextUtils.isEmpty(model.getMetadata().getSeriesId()) && model.getDownload().state == Download.STATE_COMPLETED) {
                if (seriesMap.containsKey(model.getMetadata().getSeriesId())) {
                    DownloadSeriesUiModel series = seriesMap.get(model.getMetadata().getSeriesId());
                    series.getEpisodes().add(model);

                    // Details are rebuilt each time an episode joins: three episodes of 100 MB
                    // each end with the count text for 3 and the formatted sum of their sizes, 300
                    // MB.
                    String episodeCount = episodeCountText(series.getEpisodes().size());
                    String size = Utils.formatFileSize(totalBytes(series.getEpisodes()));
                    series.setDetails(resourceProvider.getFormattedString(R.string.download_series_details, episodeCount, size));
                    series.setEpisodeCount(episodeCount);
                } else {
                    List<DownloadShowUiModel> episodeList = new ArrayList<>();
                    episodeList.add(model);
                    // A first episode starts a series with empty details and count, which are only
                    // filled once a second episode joins.
                    DownloadSeriesUiModel series = new DownloadSeriesUiModel(model.getMetadata().getTitle(), "", episodeList, model.getDownload().getBytesDownloaded(), "");
                    seriesMap.put(model.getMetadata().getSeriesId(), series);
                }
            } else {
                resultList.add(model);
            }
        }

        // Series rows come after all ungrouped items, in HashMap order, which is unspecified; a
        // series with a single episode is unwrapped, so its empty details never reach the list.
        for (DownloadSeriesUiModel series : seriesMap.values()) {
            if (series.getEpisodes().size() > 1) {
                resultList.add(series);
            } else if (series.getEpisodes().size() ==  1) {
                resultList.add(series.getEpisodes().get(0));
            }
        }

        return resultList;
    }

    public final long totalBytes(List<DownloadShowUiModel> episodeList) {
        long total = 0;
        for (DownloadShowUiModel model : episodeList) {
            total += model.getTotalSize();
        }
        return total;
    }

    /**
     * The resource string must be a format pattern that takes the count as one integer; it is
     * filled using the default locale.
     */
    public final String episodeCountText(int size) {
        return String.format(resourceProvider.getString(R.string.download_episode_count), size);
    }

    private void postDownloads(List displayList) {
        downloads.postValue(displayList);
    }

    /**
     * Sorts the given list in place, earliest start time first, and returns that same list.
     */
    public static List sortByStartTime(List showList) throws Exception {
        Collections.sort((List<DownloadShowUiModel>) showList, DownloadsViewModel::compareByStartTime);
        return showList;
    }

    public static int compareByStartTime(DownloadShowUiModel left, DownloadShowUiModel right) {
        return Long.compare(left.getDownload().startTimeMs, right.getDownload().startTimeMs);
    }

    public static int compareBySeason(DownloadShowUiModel left, DownloadShowUiModel right) {
        return Integer.compare(left.getMetadata().getSeason(), right.getMetadata().getSeason());
    }

}
