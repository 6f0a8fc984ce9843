package com.renrirex.domain.usecases

private const val PresentersParentId = 582539099L

private const val ShowsParentId = 582539100L

/**
 * Upper bound for waiting on sections: 15000 ms is 15 seconds.
 */
private const val SectionsWaitTimeoutMillis = 15000L
