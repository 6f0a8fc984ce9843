package com.welmeren.common.data.room.dao;

import com.welmeren.common.data.room.entity.DownloadedVideoEntity;
import com.welmeren.common.data.room.entity.SeriesEntity;

import io.reactivex.Single;

/**
 * The downloaded videos and their series, as the download manager reads them.
 */
public interface DownloadedVideoDao {
    Single<SeriesEntity> getSeries(String id);

    Single<DownloadedVideoEntity> getDownloadedVideo(String uvid);
}
