/*
 * Runs searches and keeps a short recent-search list for a screen, publishing both through
 * LiveData. search() records the query with analytics, cancels any search still running,
 * subscribes to the repository result and stores non-empty queries as suggestions. Results become
 * card sections built with the account's subscription entitlement names and are posted to
 * searchResults, while errors go to handleError. Recent searches are read from the stored
 * suggestions and capped at three, and clearing them also posts an empty list.
 */
package com.welmeren.common.presentation.search;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.presentation.base.BaseContentViewModel;
import com.welmeren.common.presentation.models.CardSectionUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

public abstract class BaseSearchViewModel extends BaseContentViewModel {

    public SearchRepository searchRepository;
    public SharedPrefDataSource sharedPrefDataSource;
    public AnalyticsManager analyticsManager;

    public MutableLiveData<List<CardSectionUiModel>> searchResults = new MutableLiveData();
    public MutableLiveData<List<String>> recentSearches = new MutableLiveData();

    private Disposable searchDisposable;

    /**
     * Clears the loading flag, gathers the entitlement name of each account subscription and
     * builds cards from the raw results, with empty extra lists and no display type.
     */
    private void handleSearchResults(List results) throws Exception {
        getLoading().postValue(false);
        List<String> entitlements = new ArrayList<>();
        for (ApiSubscription subscription : getAccountDataSource().getSubscriptions()) {
            entitlements.add(subscription.getEntitlementName());
        }
        List<CardSectionUiModel> rows = generateCards(entitlements, results, new ArrayList<>(), new ArrayList<>(), false, null);
        searchResults.postValue(rows);
    }

    public void clearSearchHistory() {
        sharedPrefDataSource.clearSearchSuggestions();
        recentSearches.postValue(Collections.emptyList());
    }

    public MutableLiveData<List<CardSectionUiModel>> getSearchResults() {
        return searchResults;
    }

    public void loadRecentSearches() {
        Iterable<String> recents = sharedPrefDataSource.getSearchSuggestions();
        List<String> latest = new ArrayList<>();
        for (String recent : recents) {
            // Keeps the first three suggestions in the order the data source yields them. With
            // five stored, the loop adds three and breaks on the fourth.
            if (latest.size() < 3) {
                latest.add(recent);
            } else {
                break;
            }
        }

        recentSearches.postValue(latest);
    }

    public MutableLiveData<List<String>> getRecentSearches() {
        return recentSearches;
    }

    public void search(String query) {
        analyticsManager.trackSearch(query);
        // Disposing the previous subscription stops a slower earlier query from posting its
        // results over a newer one's.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = searchRepository.search(query)
                .subscribe(searchItems -> handleSearchResults(searchItems), throwable -> handleError(throwable));
        addDisposable(searchDisposable);

        // Null or empty queries are still searched but are not saved as suggestions.
        if (query != null && !query.isEmpty()) {
            sharedPrefDataSource.addSearchSuggestion(query);
        }
    }
}
