/*
 * Stores the throttling URLs, poll interval and failure policy. url picks a URL by type ordinal
 * and gives null when that index is out of range.
 */
package io.dravoza.dna.core.monitoring.upload

data class UploadThrottlingStrategy(val urls: List<String>,
                                    val pollIntervalMs: Long,
                                    val stopOnFailure: Boolean) {
  private fun url(type: UTUrlType) =
    try { urls[type.ordinal] } catch (e: Throwable) { null }
}
