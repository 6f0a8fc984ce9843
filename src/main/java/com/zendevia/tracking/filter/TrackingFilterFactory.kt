/*
 * Builds a LevelAwareTrackingFilter each time it is invoked. It asks the DI module for three
 * dependencies, each with a fresh empty ParametersHolder, and ignores the parameters passed in. A
 * new filter is therefore created per call, but its dependencies are whatever the module returns.
 */
package com.zendevia.tracking.filter

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.tracking.TrackingLevel
import com.zendevia.tracking.filter.internal.LevelAwareTrackingFilter

internal class TrackingFilterFactory(
    private val diModule: DiModule,
) : (ParametersHolder) -> TrackingFilter {
    /**
     * The level getter is looked up as a raw Function0 under its qualifier key. Its generic type
     * is lost, so the cast back to a TrackingLevel supplier is unchecked and cannot verify the
     * return type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: ParametersHolder): TrackingFilter {
        return LevelAwareTrackingFilter(
            getTrackingLevel = diModule.provide(
                createKey("TRACKING_LEVEL_QUALIFIER", Function0::class.java),
                ParametersHolder(),
            ) as () -> TrackingLevel,
            environmentSettingsRepository = diModule.provide(
                createKey("", EnvironmentSettingsRepository::class.java),
                ParametersHolder(),
            ),
            asteriskNotationFilterMatcher = diModule.provide(
                createKey("", AsteriskNotationFilterMatcher::class.java),
                ParametersHolder(),
            ),
        )
    }
}
