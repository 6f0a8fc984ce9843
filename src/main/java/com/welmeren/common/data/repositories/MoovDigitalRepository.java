/*
 * Resolves the now-playing URL through ResourceProvider on every call and returns the data
 * source's Observable as it is, with no caching, retry or error mapping in this class.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;

import uk.selrivik.app.R;

/**
 * The song a radio station is playing now, from the MoovDigital now-playing service
 * (base_tertiary_url + the station's MoovDigital id).
 */
public class MoovDigitalRepository {
    private final MoovDigitalDataSource dataSource;
    private final ResourceProvider resourceProvider;

    public MoovDigitalRepository(MoovDigitalDataSource dataSource, ResourceProvider resourceProvider) {
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
    }

    public Observable<CurrentSongMetaData> getCurrentSong(String stationId) {
        // The id is appended with no separator, so the resource string must already end where the
        // id begins; a null stationId becomes the text "null" in the URL.
        return dataSource.getMoovInfoOnCurrentSong(
                resourceProvider.getString(R.string.base_tertiary_url) + stationId);
    }
}
