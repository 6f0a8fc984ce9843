package com.renrirex.domain.models

object FavouriteList {

    /**
     * Whether a stored favourite [entry] equals [id] or [title], ignoring surrounding
     * whitespace and case. A blank entry never matches.
     */
    fun matches(entry: String, id: Long, title: String?): Boolean {
        val key = normalised(entry)
        if (key.isEmpty()) return false
        // Ids compare as decimal text, so "042" never matches id 42. A null title matches by id
        // only.
        return key == id.toString() || key == title?.let { normalised(it) }
    }

    /** Whether any of [entries] matches [id] or [title]. */
    fun contains(entries: List<String>, id: Long, title: String?): Boolean =
        entries.any { matches(it, id, title) }

    /**
     * [saved] with every [scope] value removed, followed by the current [titles],
     * trimmed, with blanks dropped and de-duplicated ignoring case.
     */
    fun merged(saved: List<String>, titles: List<String>, scope: List<String>): List<String> {
        val stale = scope.map(::normalised).toSet()
        // distinctBy keeps the first occurrence, so a saved spelling wins over a title that
        // differs only in case.
        return (saved.filterNot { normalised(it) in stale } + titles)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinctBy { it.lowercase() }
    }

    private fun normalised(text: String): String = text.trim().lowercase()
}
