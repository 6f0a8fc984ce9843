package com.zendevia.datatracking.internal.utility

/** Gives the livestream id and status payload of a streamable element by its id. */
internal class LivestreamDataProxy(val getStreamableData: (String) -> Pair<String, String>?)
