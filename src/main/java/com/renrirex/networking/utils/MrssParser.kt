/*
 * Turns an MRSS or RSS XML stream into a list of HighlightVideo in one forward pass over
 * pull-parser events. Each item start tag opens a fresh ItemBuilder, and every later start tag is
 * handed to that builder's read. The item's end tag calls build, and items with no usable URL are
 * dropped. Tags outside an item are ignored because no builder is open then.
 */
package com.renrirex.networking.utils

import android.util.Xml
import com.renrirex.domain.models.HighlightVideo
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser

/**
 * Parser for an MRSS feed. Each RSS `<item>`
 * carries a landing `<link>` URL plus mediaTitle/mediaContent/mediaThumbnail
 * metadata that we fold into the playable [HighlightVideo].
 */
object MrssParser {

    private const val SecondsPerMinute = 60

    fun parse(input: InputStream): List<HighlightVideo> {
        val parser: XmlPullParser = Xml.newPullParser()
        // With namespace processing off, prefixed names such as media:content arrive as the
        // literal tag name, which is what read matches on.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)

        val items = mutableListOf<HighlightVideo>()
        var current: ItemBuilder? = null

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    // An item start inside an open item replaces the builder and discards its
                    // partial fields.
                    when (parser.name) {
                        "item" -> current = ItemBuilder()
                        else -> current?.read(parser)
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "item") {
                        current?.build()?.let(items::add)
                        // Clearing the builder stops tags between items, such as the channel
                        // title, from being read into a video.
                        current = null
                    }
                }
            }
        }

        return items
    }

    private class ItemBuilder {
        var title: String? = null
        var link: String? = null
        var guid: String? = null
        var thumbnailUrl: String? = null
        var contentUrl: String? = null
        var durationSeconds: Long? = null
        var mediaTitle: String? = null

        /**
         * nextText consumes the element's text and its end tag, so the END_TAG of these tags never
         * reaches the loop in parse. A repeated text tag overwrites the earlier value, while
         * attribute tags keep the old value when the new attribute is missing or blank.
         */
        fun read(parser: XmlPullParser) {
            when (parser.name) {
                "title" -> title = parser.nextText().trim()
                "link" -> link = parser.nextText().trim()
                "guid" -> guid = parser.nextText().trim()
                "media:title" -> mediaTitle = parser.nextText().trim()
                "media:thumbnail" -> thumbnailUrl = parser.attr("url") ?: thumbnailUrl
                "media:content" -> {
                    contentUrl = parser.attr("url") ?: contentUrl
                    // Durations from media:content and itunes:duration overwrite each other in
                    // document order, and the old value stays only when the new one is missing or
                    // malformed.
                    durationSeconds = parser.attr("duration")?.toDurationSeconds() ?: durationSeconds
                }
                "itunes:duration" -> durationSeconds = parser.nextText().trim().toDurationSeconds() ?: durationSeconds
                else -> Unit
            }
        }

        fun build(): HighlightVideo? {
            // contentUrl wins over link, and with neither the item yields null. The id falls back
            // to this chosen URL when guid is absent.
            val resolvedLink = contentUrl ?: link ?: return null
            val resolvedId = guid ?: resolvedLink
            // A blank title falls back to media:title, and to an empty string if that is absent
            // too.
            val resolvedTitle = title?.takeIf { it.isNotBlank() } ?: mediaTitle.orEmpty()
            val resolvedThumbnailUrl = thumbnailUrl
            // A duration of zero or less is passed on as null.
            return HighlightVideo(
                id = resolvedId,
                title = resolvedTitle,
                videoUrl = resolvedLink,
                thumbnailUrl = resolvedThumbnailUrl,
                durationSeconds = durationSeconds?.takeIf { it > 0 },
            )
        }
    }

    private fun XmlPullParser.attr(name: String): String? {
        // Whitespace-only attributes count as missing, which lets the ?: fallbacks in read keep
        // prior values.
        return getAttributeValue(null, name)?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Accepts a single number, or colon-separated whole parts where each
     * part counts 60 of the next one ("M:SS", "H:MM:SS", ...).
     * Returns null for malformed input so callers can fall back softly.
     */
    private fun String.toDurationSeconds(): Long? {
        val trimmed = trim()
        val parts = trimmed.split(":")
        if (parts.size == 1) {
            // A lone number may be fractional and is truncated, so "90.7" gives 90.
            return parts[0].toDoubleOrNull()?.toLong()
        }
        var total = 0L
        for (part in parts) {
            val value = part.toLongOrNull() ?: return null
            // For "1:02:03" the total is ((0*60+1)*60+2)*60+3 = 3723. Parts are not trimmed, so an
            // empty or padded part, as in "5:" or "1: 30", makes the whole result null.
            total = total * SecondsPerMinute + value
        }
        return total
    }
}
