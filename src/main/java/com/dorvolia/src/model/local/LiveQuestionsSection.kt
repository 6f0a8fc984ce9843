/*
 * Two lowercase constants; name() returns questions or moderation exactly as written.
 */
package com.dorvolia.src.model.local

enum class LiveQuestionsSection {
    questions,
    moderation
}
