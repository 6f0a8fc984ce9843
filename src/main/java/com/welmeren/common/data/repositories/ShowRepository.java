/*
 * Fetches show details, building the request path from a prefix chosen by tile type plus an id.
 * fetchShow emits the raw payload. fetchShowUiModel first hands the show's analytics to the
 * caller's callback, then maps the payload through ShowMapper. Both subscribe on io and send the
 * platform id from Utils.getApiPlatformId with false.
 */
package com.welmeren.common.data.repositories;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ShowRepository {
    public APIDataSource apiDataSource;
    public SharedPrefDataSource sharedPrefDataSource;

    public final ResourceProvider resourceProvider;
    public FirebaseAnalytics firebaseAnalytics;

    public ShowRepository(APIDataSource apiDataSource,
                          SharedPrefDataSource sharedPrefDataSource,
                          FirebaseAnalytics firebaseAnalytics,
                          ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.firebaseAnalytics = firebaseAnalytics;
        this.resourceProvider = resourceProvider;
    }

    public Observable<ShowResponse> fetchShow(final TileType tileType, final String showId) {
        String pathPrefix = getPathPrefix(tileType);
        String idPath;

        idPath = pathPrefix + showId;
        return apiDataSource.getShow(idPath,
            Utils.getApiPlatformId(resourceProvider.getContext(), false)).subscribeOn(Schedulers.io())
            .map(APIResponse::getResponse);
    }

    public Observable<ShowUiModel> fetchShowUiModel(
        final TileType tileType, final String serviceKey,
        final String publishingEventType, final AnalyticsManager.AnalyticsCallback callback) {
        String pathPrefix = getPathPrefix(tileType);

        return apiDataSource.getShow(pathPrefix + serviceKey,
            Utils.getApiPlatformId(resourceProvider.getContext(), false))
            .subscribeOn(Schedulers.io())
            .map(response -> {
                // Runs on the io thread, once per emitted response and before mapping. A callback
                // that throws therefore turns the stream into an error.
                callback.onAnalytics(response.getResponse().getShow().getAnalytics());
                // Only EPG_UPCOMING tiles set the update flag passed to the mapper.
                boolean shouldUpdate = tileType == TileType.EPG_UPCOMING;
                return ShowMapper.toShowUiModel(response.getResponse(), publishingEventType, shouldUpdate);
            });
    }

    /**
     * LIVE, PROGRAMME and EPG_UPCOMING use the epg_base_path string plus "epg/info/", REPLAY uses
     * "replay/info/", and every other type falls through to "show/". For example, REPLAY with id
     * "123" requests "replay/info/123". A null tileType throws NullPointerException at the switch.
     */
    public final String getPathPrefix(TileType tileType) {
        switch (tileType) {
            case LIVE:
            case PROGRAMME:
            case EPG_UPCOMING:
                return resourceProvider.getString(R.string.epg_base_path) + "epg/info/";
            case REPLAY:
                return "replay/info/";
        }
        return "show/";
    }
}
