/*
 * Replaces the eight-digit date in puzzle page paths with today's date in the device time zone,
 * either across a whole HTML string or in a single URL.
 */
package com.renrirex.core.presentation.layoutContractContent

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Rewrites dated puzzle URLs (`puzzles/<name>/yyyyMMdd.html`) to today's date. */
public object PuzzleDailyUrlRewriter {
  /**
   * Groups keep the puzzles/<segment>/ prefix and .html suffix in their original case; the eight
   * digits are not checked to be a real date.
   */
  private val PuzzleDatedPathRegex =
    Regex("(puzzles/[^/]+/)\\d{8}(\\.html)", RegexOption.IGNORE_CASE)

  private val DateYyyyMmDd: DateTimeFormatter = DateTimeFormatter.BASIC_ISO_DATE

  public fun rewritePuzzleUrlsInHtml(html: String): String {
    if (html.isEmpty()) return html
    // Cheap substring test skips the regex and the date lookup when no puzzle path can match.
    if (!html.contains("puzzles/", ignoreCase = true)) return html
    val today = LocalDate.now(ZoneId.systemDefault()).format(DateYyyyMmDd)
    return PuzzleDatedPathRegex.replace(html) { match ->
      match.groupValues[1] + today + match.groupValues[2]
    }
  }

  public fun rewritePuzzleUrl(url: String?): String? {
    if (url.isNullOrBlank()) return url
    if (!url.contains("/puzzles/", ignoreCase = true)) return url
    val today = LocalDate.now(ZoneId.systemDefault()).format(DateYyyyMmDd)
    return PuzzleDatedPathRegex.replace(url) { match ->
      match.groupValues[1] + today + match.groupValues[2]
    }
  }
}
