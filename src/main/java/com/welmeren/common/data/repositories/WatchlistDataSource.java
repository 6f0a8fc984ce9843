/*
 * Keeps the signed-in user's watchlist in a BehaviorSubject that starts as an empty list and
 * replays the latest list to new subscribers. Adding or removing an item calls the API on the io
 * scheduler. After each successful response, refreshWatchlist reloads the whole list and publishes
 * it; without a user id it publishes an empty list instead.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.models.AddWatchListModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class WatchlistDataSource {

    public APIDataSource apiDataSource;
    public final SharedPrefDataSource sharedPrefDataSource;
    public final String clientId;
    public final String watchlistUrl;
    public final AnalyticsManager analyticsManager;

    /**
     * Created with an empty list as its default, so a new subscriber receives a value at once,
     * before any refresh has run.
     */
    public BehaviorSubject<List<WatchListModel>> watchlistSubject = BehaviorSubject.createDefault(new ArrayList<>());


    public WatchlistDataSource(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource, String clientId, String watchlistUrl, AnalyticsManager analyticsManager) {
        this.apiDataSource = apiDataSource;
        this.watchlistUrl = watchlistUrl;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.clientId = clientId;
        this.analyticsManager = analyticsManager;
    }

    public Observable<ResponseBody> addToWatchlist(String type, String contentId, String section) {
        // The analytics event is logged when the observable is built, before any subscription and
        // whatever the request's result.
        analyticsManager.logEvent(type, section, contentId);

        // The content id is lowercased, and the client id and user id go both into the call
        // arguments and into the request body.
        return apiDataSource.addToWatchList(watchlistUrl, clientId, sharedPrefDataSource.getUserId(), new AddWatchListModel(clientId,
                sharedPrefDataSource.getUserId(), contentId.toLowerCase(), type))
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onWatchlistAdded);
    }

    private void onWatchlistAdded(ResponseBody responseBody) throws Exception {
        // refresh data

        refreshWatchlist();
    }

    public void clearWatchlist() {
        watchlistSubject.onNext(new ArrayList<>());
    }

    public void refreshWatchlist() {

        // An empty user id publishes an empty list without calling the API. The subscription is
        // not stored, so a running refresh cannot be cancelled, and its errors are only printed.
        if (!sharedPrefDataSource.getUserId().isEmpty()) {
            apiDataSource.getWatchList(watchlistUrl, clientId, sharedPrefDataSource.getUserId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::publishWatchlist,
                            throwable -> throwable.printStackTrace());
        } else {
            watchlistSubject.onNext(new ArrayList<>());
        }
    }

    private void publishWatchlist(List<WatchListModel> watchListModelList) throws Exception {
        watchlistSubject.onNext(watchListModelList);
    }

    public Observable<ResponseBody> removeFromWatchlist(String contentId){
        // The content id is lowercased here as well, as in addToWatchlist.
        return apiDataSource.removeFromWatchList(watchlistUrl, sharedPrefDataSource.getUserId(), contentId.toLowerCase())
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onWatchlistRemoved);
    }

    private void onWatchlistRemoved(ResponseBody responseBody) throws Exception {
        refreshWatchlist();
    }

}
