package com.zendevia.channelconn.poll

/** A poll's votes: per option text, and the total. */
data class LivestreamPollTally(
    val tallies: Map<String, Int>,
    val total: Int,
)
