package com.renrirex.comments.presentation

// One-shot flag: mark() sets it, consume() returns it and clears it.
object CommentJustPosted {
    private var pending = false

    fun mark() {
        pending = true
    }

    /**
     * Reads and clears in one call, so only the first consume() after mark() returns true.
     */
    fun consume(): Boolean {
        val value = pending
        pending = false
        return value
    }
}
