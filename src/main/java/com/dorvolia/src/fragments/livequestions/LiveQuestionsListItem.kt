package com.dorvolia.src.fragments.livequestions

/**
 * A single row in the Live Questions thread list.
 *
 * Content — content the user may reply to
 * LoadMoreReplies — tappable "Load more replies" row
 * TypingIndicator — "User is typing…" bubble
 * Skeleton — loading placeholder row
 * Empty — empty-state row with a title and subtitle
 */
sealed class LiveQuestionsListItem {
    /**
     * indentLevel is the nesting depth of the row, and each row kind carries its own copy.
     */
    data class Content(
        val contentUUID: String,
        val indentLevel: Int
    ) : LiveQuestionsListItem()

    /**
     * remainingCount is the number of replies still hidden under parentUUID, and kind says which
     * load-more variant this row is.
     */
    data class LoadMoreReplies(
        val parentUUID: String,
        val remainingCount: Int,
        val indentLevel: Int,
        val kind: LoadMoreKind
    ) : LiveQuestionsListItem()

    data class TypingIndicator(
        val threadUUID: String,
        val indentLevel: Int
    ) : LiveQuestionsListItem()

    /**
     * The height is in dp, not pixels.
     */
    data class Skeleton(val heightDp: Int) : LiveQuestionsListItem()

    data class Empty(val title: String, val subtitle: String) : LiveQuestionsListItem()
}
