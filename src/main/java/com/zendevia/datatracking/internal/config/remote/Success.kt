/*
 * Result of a successful download, holding the string value the HTTP client returned.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class Success(val value: String) : ConfigDownloadResult
