/*
 * Narrows a schedule list to shows whose title or any presenter name contains the search text,
 * ignoring case.
 */
package com.renrirex.watch.presentation.screens.schedule.state.filter

import com.renrirex.domain.models.Schedule

import javax.inject.Inject

class ShowsFilter @Inject constructor() {
    /**
     * An empty search keeps every show, since any title contains the empty string.
     */
    fun filter(
        shows: List<Schedule>,
        searchValue: String
    ): List<Schedule> = shows.filter { show ->
        anyPresenterNameContains(searchValue, show.presenters) || showTitleContains(
            searchValue,
            show.showTitle
        )
    }

    /**
     * A null presenter list counts as no match.
     */
    private fun anyPresenterNameContains(searchValue: String, presenterNames: List<String>?): Boolean =
        presenterNames?.any { presenterName -> presenterName.contains(searchValue, ignoreCase = true) } ?: false

    private fun showTitleContains(searchValue: String, showTitle: String): Boolean =
        showTitle.contains(searchValue, ignoreCase = true)
}
