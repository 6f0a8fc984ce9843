/*
 * Small string helpers: build a paragraph title from a template prefix, strip HTML to plain text,
 * and upper-case a leading character.
 */
package com.renrirex.core.utils

import android.text.Html

fun transformToParagraphTitle(titleToTransform: String, input: String): String {
    // Keeps text before the first '{'; with no '{' the whole title is kept.
    val dynamicPart = titleToTransform.substringBefore("{")
    return "$dynamicPart $input"
}

fun plainText(text: String): String = Html.fromHtml(text).toString()

fun String.capitalizeFirst(): String = replaceFirstChar {
    if (it.isLowerCase()) it.titlecase() else it.toString()
}
