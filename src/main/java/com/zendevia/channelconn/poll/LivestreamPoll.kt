/*
 * Holds a poll's id, prompt, option list and tally as one value.
 */
package com.zendevia.channelconn.poll

data class LivestreamPoll(
    val id: String,
    val prompt: String,
    val options: List<LivestreamPollOption>,
    val tally: LivestreamPollTally
)
