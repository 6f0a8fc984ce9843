package io.dravoza.dna.core.log

/**
 * Area of the SDK a log line comes from; it is written into the line as a tag.
 */
enum class LogScope {
    ANALYTICS, BACKEND, BINARY, HTTP, JS, MEDIA, MISC, P2P, PROXY, QA, SIGNALING, WATCHDOG
}
