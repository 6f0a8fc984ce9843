package com.zendevia.ads.config

/** What an ad response's XML is: a playable VAST, a redirect to another tag, or neither. */
internal data class ParsingXmlResponse(val vastType: VastType, val content: String)

internal enum class VastType { VALID, REDIRECT, INVALID }

/** The XML formats an ad response comes in, each known by the marker [value] of its root. */
internal enum class XmlFormat(val value: String) {
    VAST("<VAST"),
    VMAP("<VMAP"),
    GOOGLE_CUSTOM("<Playlist"),
    UNKNOW(""),
}
