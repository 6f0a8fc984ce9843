/*
 * Describes one stream: id, original and local manifest URLs, format and integer latency.
 */
package io.dravoza.dna.core.context.config

import okhttp3.HttpUrl

data class Media(val contentId: String,
                 val originalUrl: HttpUrl,
                 val localManifestUrl: HttpUrl,
                 val format: StreamFormat,
                 val latency: Int
)
