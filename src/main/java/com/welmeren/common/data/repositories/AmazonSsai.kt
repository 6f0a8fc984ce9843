/*
 * Lists the ad tracking event names, ordered from impression to complete.
 */
package com.welmeren.common.data.repositories

val trackingEvents = listOf(
    "impression",
    "start",
    "firstQuartile",
    "midpoint",
    "thirdQuartile",
    "complete"
)
