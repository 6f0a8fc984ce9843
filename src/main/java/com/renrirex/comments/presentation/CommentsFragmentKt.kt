package com.renrirex.comments.presentation

import androidx.fragment.app.Fragment

import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.toBundle

private const val TypingLogTag = "CommentsTyping"

private const val FeaturedTabThreshold = 10

private const val DefaultPagingSize = 10

fun newEmbeddedCommentsFragment(
    destination: CommentsDestination.Comments,
    openOnAllComments: Boolean = false,
): Fragment = CommentsFragment().apply {
    // Adds two flags to the destination bundle: one marks the fragment as embedded, the other
    // decides whether it opens on all comments.
    arguments = destination.toBundle().apply {
        putBoolean("EMBEDDED", true)
        putBoolean("OPEN_ON_ALL_COMMENTS", openOnAllComments)
    }
}

/**
 * Matches only a declared field whose type is exactly T, taking the first if several match.
 * Returns null when no field matches or the cast fails.
 */
private inline fun <reified T> Any.privateField(): T? {
    val field = javaClass.declaredFields.firstOrNull { it.type == T::class.java }
    return if (field != null) {
        field.isAccessible = true
        field.get(this) as? T
    } else null
}
