/*
 * Declares the search screen's injection entry points on top of SSMobileActivityComponent;
 * DaggerSearchActivityComponent implements them by filling fields from an AppComponent.
 */
package com.welmeren.presentation.search;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface SearchActivityComponent extends SSMobileActivityComponent {

    void injectSearchResults(SearchResultsFragment searchResultsFragment);

    void injectSearchActivityViewModel(SearchActivityViewModel searchActivityViewModel);

    void injectSearchActivity(SearchActivity searchActivity);

}
