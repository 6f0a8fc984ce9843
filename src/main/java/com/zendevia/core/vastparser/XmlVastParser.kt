/*
 * Walks a VAST XML string once with Android's pull parser and files each non-blank text under its
 * enclosing tag's name, or under the event attribute for Tracking tags. Progress events that have
 * an offset go to a separate list. The collected lists then fill a VastModel, where absent events
 * stay empty, and any exception makes parse return null.
 */
package com.zendevia.core.vastparser

import android.util.Xml
import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.core.vastparser.vast.VastProgressEvent
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/** Reads the tracking URLs of a VAST document; null when it is not well-formed XML. */
class XmlVastParser {
    fun parse(xml: String): VastModel? = runCatching {
        val parser = Xml.newPullParser().apply { setInput(StringReader(xml)) }
        val urls = mutableMapOf<String, MutableList<String>>()
        val progress = mutableListOf<VastProgressEvent>()
        var event: String? = null
        var offset: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    // For <Tracking event="start"> the key is "start", and for <Impression> it is
                    // "Impression". offset is reread on every start tag, so only the current tag's
                    // own attribute counts.
                    event = if (parser.name == "Tracking") parser.getAttributeValue(null, "event") else parser.name
                    offset = parser.getAttributeValue(null, "offset")
                }
                XmlPullParser.TEXT -> {
                    val url = parser.text.trim()
                    if (url.isNotEmpty() && event != null) {
                        if (event == "progress" && offset != null) progress += VastProgressEvent(offset, url)
                        else urls.getOrPut(event) { mutableListOf() } += url
                    }
                }
                // Clearing the key at each end tag means text after a child closes, such as
                // whitespace after </Tracking>, is never filed.
                XmlPullParser.END_TAG -> event = null
            }
        }
        fun urlsOf(name: String) = urls[name].orEmpty()
        VastModel(
            impressionUrls = urlsOf("Impression"),
            creativeViewUrls = urlsOf("creativeView"),
            startTrackingUrls = urlsOf("start"),
            firstQuartileTrackingUrls = urlsOf("firstQuartile"),
            midpointTrackingUrls = urlsOf("midpoint"),
            thirdQuartileTrackingUrls = urlsOf("thirdQuartile"),
            completeUrls = urlsOf("complete"),
            muteUrls = urlsOf("mute"),
            unmuteUrls = urlsOf("unmute"),
            pauseUrls = urlsOf("pause"),
            resumeUrls = urlsOf("resume"),
            fullscreenUrls = urlsOf("fullscreen"),
            exitFullscreenUrls = urlsOf("exitFullscreen"),
            clickThroughUrls = urlsOf("ClickThrough"),
            clickTrackingUrls = urlsOf("ClickTracking"),
            progressEvents = progress,
        )
    }.getOrNull()
}
