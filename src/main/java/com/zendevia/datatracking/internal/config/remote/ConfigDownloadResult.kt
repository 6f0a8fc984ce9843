/*
 * Results of a config download; the empty one keeps its failure.
 */
package com.zendevia.datatracking.internal.config.remote

internal sealed interface ConfigDownloadResult

internal data class ConfigDownloadEmpty(val e: Throwable) : ConfigDownloadResult
