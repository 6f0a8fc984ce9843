/*
 * Result of an interaction whose send failed with a cause. Two results are equal when their cause
 * strings match, hashCode uses the cause alone, and toString prints UnknownError(cause=...).
 */
package com.zendevia.channelconn.internal.entity

internal class UnknownErrorResult(val cause: String) : InteractResult {
    override fun toString(): String {
        return buildString {
            append("UnknownError(")
            append("cause=$cause")
            append(")")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownErrorResult) return false

        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        return cause.hashCode()
    }
}
