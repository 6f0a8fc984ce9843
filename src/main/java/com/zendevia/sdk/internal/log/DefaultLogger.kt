/*
 * The SDK's general log writer; its lines carry the tag FwSdk.
 */
package com.zendevia.sdk.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class DefaultLogger : DefaultLogWriter {
    override val tag: String = "FwSdk"
}
