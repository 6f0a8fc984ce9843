/*
 * Decides whether an event should be dropped, reading the tracking level afresh on every call. At
 * ALL nothing is dropped and at NONE everything is. Only at ESSENTIAL_ONLY are the environment
 * settings fetched, dropping an event that matches the block list unless it also matches the allow
 * list.
 */
package com.zendevia.tracking.filter.internal

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.environmentsettings.EnvironmentSettingsResult
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.TrackingFilter

internal class LevelAwareTrackingFilter(
    private val getTrackingLevel: () -> TrackingLevel,
    private val environmentSettingsRepository: EnvironmentSettingsRepository,
    private val asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher
) : TrackingFilter {

    private suspend fun isEventBlocked(eventName: String): Boolean {
        // The cast assumes fetch yields an EnvironmentSettingsResult; any other result type throws
        // ClassCastException here.
        val fetchResult = environmentSettingsRepository.fetch() as EnvironmentSettingsResult

        val isBlocked = fetchResult.environmentConfig.eventTrackingConfig.let {
            val isBlocked = asteriskNotationFilterMatcher.matches(eventName, it.eventBlockList)
            val isAllowed = asteriskNotationFilterMatcher.matches(eventName, it.eventAllowList)
            // The allow list overrides the block list. For example, matched by both lists gives
            // true && !true, so the event is kept; matched by neither is also kept.
            isBlocked && !isAllowed
        }

        return isBlocked
    }

    override suspend fun shouldDrop(eventName: String): Boolean {
        return when (getTrackingLevel()) {
            TrackingLevel.ALL -> false
            TrackingLevel.ESSENTIAL_ONLY -> isEventBlocked(eventName)
            TrackingLevel.NONE -> true
        }
    }
}
