/*
 * Two lowercase constants; name() returns all or answered exactly as written.
 */
package com.dorvolia.src.model.local

enum class LiveQuestionsFilter {
    all,
    answered
}
