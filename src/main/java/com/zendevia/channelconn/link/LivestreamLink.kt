/*
 * Holds a link's id, prompt text and optional url as value-compared data.
 */
package com.zendevia.channelconn.link

public data class LivestreamLink(
    public val id: String,
    public val prompt: String,
    public val url: String?,
)
