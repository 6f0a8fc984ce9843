/*
 * Classifies an ad XML response as complete, redirecting or invalid. parseResponse first scans the
 * text line by line for the marker value of VAST, VMAP or GOOGLE_CUSTOM and stops at the first
 * line containing any of them. It then runs an Android pull parser from the root tag, requiring
 * the root named for that format, and walks the start tags. An InLine element in VAST returns the
 * whole response as VALID. The text of VASTAdTagURI, AdTagURI or Ad returns as REDIRECT with that
 * text as its content. Any other outcome yields INVALID with the original response.
 */
package com.zendevia.ads.internal.utils.xmlparser

import android.util.Xml
import com.zendevia.ads.config.ParsingXmlResponse
import com.zendevia.ads.config.VastType
import com.zendevia.ads.config.XmlFormat.GOOGLE_CUSTOM
import com.zendevia.ads.config.XmlFormat.UNKNOW
import com.zendevia.ads.config.XmlFormat.VAST
import com.zendevia.ads.config.XmlFormat.VMAP
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.nio.charset.StandardCharsets

@Throws(IOException::class, XmlPullParserException::class)
internal fun parseResponse(response: String): ParsingXmlResponse {
    var xmlFormat = UNKNOW
    // Markers are checked in VAST, VMAP, GOOGLE_CUSTOM order per line, so a line containing both
    // the VAST and VMAP markers is classified as VAST.
    BufferedReader(InputStreamReader(ByteArrayInputStream(response.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).run {
        var line: String? = ""
        while (readLine().also { line = it } != null) {
            when {
                line?.contains(VAST.value) == true -> {
                    xmlFormat = VAST
                    return@run
                }
                line?.contains(VMAP.value) == true -> {
                    xmlFormat = VMAP
                    return@run
                }
                line?.contains(GOOGLE_CUSTOM.value) == true -> {
                    xmlFormat = GOOGLE_CUSTOM
                    return@run
                }
            }
        }
    }


    return Xml.newPullParser().run {
        setInput(StringReader(response))
        // nextTag moves to the root start tag, and each require throws XmlPullParserException when
        // the root name differs from the detected format, as the @Throws declaration allows.
        nextTag()
        when (xmlFormat) {
            VAST -> {
                // eventType starts at the root START_TAG, so the root element itself is the first
                // one tested.
                var eventType = eventType
                require(XmlPullParser.START_TAG, null, "VAST")
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (name == "InLine") {
                            return ParsingXmlResponse(vastType = VastType.VALID, content = response)
                        } else if (name == "VASTAdTagURI" && (next() == XmlPullParser.TEXT)) {
                            return ParsingXmlResponse(vastType = VastType.REDIRECT, content = text)
                        }
                    }
                    eventType = next()
                }
                ParsingXmlResponse(vastType = VastType.INVALID, content = response)
            }
            VMAP -> {
                var eventType = eventType
                require(XmlPullParser.START_TAG, null, "VMAP")
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if ((name == "AdTagURI") && (next() == XmlPullParser.TEXT)) {
                            return ParsingXmlResponse(vastType = VastType.REDIRECT, content = text)
                        }
                    }
                    eventType = next()
                }
                ParsingXmlResponse(vastType = VastType.INVALID, content = response)
            }
            GOOGLE_CUSTOM -> {
                var eventType = eventType
                require(XmlPullParser.START_TAG, null, "Playlist")
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Only the first Ad element with direct text is used, and its text becomes the
                    // redirect content.
                    if (eventType == XmlPullParser.START_TAG && name == "Ad" && (next() == XmlPullParser.TEXT)) {
                        return ParsingXmlResponse(vastType = VastType.REDIRECT, content = text)
                    }
                    eventType = next()
                }
                ParsingXmlResponse(vastType = VastType.INVALID, content = response)
            }
            else -> {
                // An unrecognised format is reported invalid, though setInput and nextTag have
                // already run and can still throw on malformed XML.
                ParsingXmlResponse(vastType = VastType.INVALID, content = response)
            }
        }
    }
}
