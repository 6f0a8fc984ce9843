/*
 * One poll choice holding only its text, so equal texts compare equal.
 */
package com.zendevia.channelconn.poll

data class LivestreamPollOption(
    val text: String
)
