package com.zendevia.sdk.internal

import com.zendevia.logger.DefaultLogWriter

/** Where the HTTP client's log lines go. */
internal class HttpClientConfig : DefaultLogWriter {
    override val tag: String = "Http"
}
