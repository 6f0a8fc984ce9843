/*
 * Lists the playback and ad moments an event can report.
 */
package com.selrivik.analytics

enum class PlaybackEventType {
    BUFFERING,
    LAUNCHED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    FULLSCREEN_ON,
    AD_START,
    AD_COMPLETION
}
