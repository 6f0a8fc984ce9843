package com.zendevia.datatracking.internal.sender

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.tracking.filter.internal.LevelAwareTrackingFilter

/** The tracking filter of the current tracking level. */
internal class TrackingLevelChecker(
    trackingLevelProvider: () -> TrackingLevel,
    environmentSettingsRepository: EnvironmentSettingsRepository,
    asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher,
) : TrackingFilter by LevelAwareTrackingFilter(trackingLevelProvider, environmentSettingsRepository, asteriskNotationFilterMatcher)
