/*
 * Event names as dot-separated lowercase strings, such as page.display. The values prefixed with
 * av cover playback and ad stages.
 */
package com.selrivik.analytics

enum class EventType(val value: String) {
    PAGE_DISPLAY("page.display"),
    CLICK_ACTION("click.action"),
    LOGOUT_ISSUE("logout.issue"),
    AV_PLAY("av.play"),
    AV_BUFFER_START("av.buffer.start"),
    AV_START("av.start"),
    AV_STOP("av.stop"),
    AV_PAUSE("av.pause"),
    AV_RESUME("av.resume"),
    AV_FULLSCREEN_ON("av.fullscreen.on"),
    AV_AD_START("av.ad.start"),
    AV_AD_COMPLETION("av.ad.completion")
}
