package com.renrirex.selrivik.presentation.main.presentation

/**
 * HTTP status code for a response rejected as unauthorized.
 */
private const val HttpStatusUnauthorized = 401

private const val WatchLiveDeeplink = "selrivik://live"
