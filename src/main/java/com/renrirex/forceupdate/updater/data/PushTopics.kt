/*
 * Wraps a list of topic strings, which defaults to an empty list.
 */
package com.renrirex.forceupdate.updater.data

internal data class PushTopics(val topics: List<String> = emptyList())
