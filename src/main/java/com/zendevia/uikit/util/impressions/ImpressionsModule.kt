/*
 * Registers factories for the view and list-item impression trackers. Each factory reads the
 * visibility percentage and the duration from the resolution parameters under the two qualifier
 * keys declared below.
 */
package com.zendevia.uikit.util.impressions

import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule

/**
 * Key for the visibility threshold, read as an Int. A resolution that lacks it fails in
 * requireNotNull with an IllegalArgumentException.
 */
private const val VISIBILITY_PERCENTAGE = "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"
/**
 * Key for the duration, read as a Long, which is also required.
 */
private const val DURATION_MILLIS = "IMPRESSION_DURATION_MILLIS_QUALIFIER"

/**
 * A new tracker, each with its own timer, for every resolution. The caller passes the visibility
 * percentage and the duration as parameters.
 */
internal val impressionsModule: DiModule
    get() = module {
        factoryProvide<ViewImpressionsTracker> { params ->
            ViewImpressionsTracker(
                impressionVisibilityPercentage = requireNotNull(params.getOrNull<Int>(VISIBILITY_PERCENTAGE)),
                impressionMillis = requireNotNull(params.getOrNull<Long>(DURATION_MILLIS)),
                impressionTimer = ImpressionTimer()
            )
        }
        // Uses the same keys as the view tracker, so one parameter set can build either tracker.
        factoryProvide<RecyclerViewItemsImpressionsTracker> { params ->
            RecyclerViewItemsImpressionsTracker(
                impressionVisibilityPercentage = requireNotNull(params.getOrNull<Int>(VISIBILITY_PERCENTAGE)),
                impressionMillis = requireNotNull(params.getOrNull<Long>(DURATION_MILLIS)),
                impressionTimer = ImpressionTimer()
            )
        }
    }
