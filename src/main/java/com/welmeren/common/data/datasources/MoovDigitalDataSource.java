/*
 * Fetches metadata on the song currently playing from a URL the caller supplies, with the
 * No-Params header attached.
 */
package com.welmeren.common.data.datasources;

import io.reactivex.Observable;

import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface MoovDigitalDataSource {

    @Headers("No-Params: true")
    @GET
    Observable<CurrentSongMetaData> getMoovInfoOnCurrentSong(@Url String url);
}
