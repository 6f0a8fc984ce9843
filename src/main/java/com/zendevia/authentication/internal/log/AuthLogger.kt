/*
 * A log writer for authentication, every line tagged "Auth".
 */
package com.zendevia.authentication.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class AuthLogger : DefaultLogWriter {
    override val tag: String = "Auth"
}
