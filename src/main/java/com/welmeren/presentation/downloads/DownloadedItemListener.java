package com.welmeren.presentation.downloads;

import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

/**
 * What the downloads rows report back to their screen: play, pause, resume or delete of a show,
 * and opening or deleting a series.
 */
public interface DownloadedItemListener {

    interface DownloadedShowListener {
        void onPlayClicked(DownloadShowUiModel model);

        void onPauseClicked(DownloadShowUiModel model);

        void onDeleteClicked(int position, DownloadShowUiModel model);

        void onResumeClicked(DownloadShowUiModel model);
    }

    interface DownloadedSeriesListener {
        void onSeriesClicked(String seriesId);

        void onDeleteClicked(int position, DownloadSeriesUiModel model);
    }
}
