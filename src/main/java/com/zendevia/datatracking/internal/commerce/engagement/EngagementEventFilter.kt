package com.zendevia.datatracking.internal.commerce.engagement

import com.zendevia.common.AsteriskNotationFilterMatcher

/** Matches event names against the engagement block and allow lists. */
internal class EngagementEventFilter(asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher) {
    val matcher = asteriskNotationFilterMatcher
}
