package com.zendevia.remotelogger.qos

/** Uploads quality-of-service measurements (e.g. startup time, rebuffering) of playback. */
interface QosReporter {
    fun report(eventName: String, properties: Map<String, Any>)
}
