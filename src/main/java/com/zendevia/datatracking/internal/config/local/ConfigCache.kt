package com.zendevia.datatracking.internal.config.local

import com.zendevia.core.vastparser.vast.VastModel
import java.util.concurrent.ConcurrentHashMap

/** VAST tracking models already fetched, by video and play id. */
internal class ConfigCache {
    val models: MutableMap<String, VastModel> = ConcurrentHashMap()
}
