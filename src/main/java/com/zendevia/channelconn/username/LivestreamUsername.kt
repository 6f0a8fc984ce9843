/*
 * Holds a username with optional error text and a flag for a matching name, which defaults to
 * true.
 */
package com.zendevia.channelconn.username

data class LivestreamUsername(
    val username: String,
    val errorUsername: String? = null,
    val isSame: Boolean = true,
    val error: String? = null,
)
