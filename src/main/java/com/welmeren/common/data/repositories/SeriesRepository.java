/*
 * Fetches one series by id with the platform id from Utils.getApiPlatformId (called with false).
 * The wrapped response is converted into a SeriesUiModel through SeriesMapper, using
 * resourceProvider for anything the mapper resolves.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SeriesMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SeriesResponse;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SeriesRepository {
    public APIDataSource apiDataSource;
    public ResourceProvider resourceProvider;

    public SeriesRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.resourceProvider = resourceProvider;
    }

    public Observable<SeriesUiModel> fetchSeries(String seriesId) {
        // Work is subscribed on the scheduler returned by Schedulers.io().
        return apiDataSource.getSeries(seriesId, Utils.getApiPlatformId(resourceProvider.getContext(), false))
            .subscribeOn(Schedulers.io())
            .map(this::mapSeriesResponse);
    }

    /**
     * The response arrives untyped, so its payload is cast to SeriesResponse. A different payload
     * type fails with ClassCastException inside map, and subscribers receive it as an error.
     */
    private SeriesUiModel mapSeriesResponse(APIResponse response) throws Exception {
        SeriesResponse seriesResponse = (SeriesResponse) response.getResponse();
        return SeriesMapper.toSeriesUiModel(seriesResponse, resourceProvider);
    }
}
