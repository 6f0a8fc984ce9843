/*
 * Sends the search term to the API on the io scheduler and emits only the list of sections taken
 * from the response wrapper. It adds no filtering or error handling of its own.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SearchRepository {

    public APIDataSource apiDataSource;

    public SearchRepository(APIDataSource apiDataSource) {
        this.apiDataSource = apiDataSource;
    }

    public Observable<List<Section<Tile>>> search(String searchTerm) {
        return apiDataSource.getSearch(searchTerm)
            .subscribeOn(Schedulers.io())
            .map(response -> response.getResponse().getSections());
    }
}
