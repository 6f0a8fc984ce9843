/*
 * Maps role keys from chat data to user types.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

enum class ChatUserType(val key: String) {
    HOST("host"),
    MODERATOR("Moderator"),
    AI_ASSISTANT("ai_assistant"),
    VIEWER("viewer"),
    UNKNOWN("");

    companion object {
        fun from(key: String): ChatUserType {
            // Matching ignores case, so "HOST" yields HOST; unmatched keys give UNKNOWN.
            return values().firstOrNull { it.key.equals(key, true) } ?: UNKNOWN
        }
    }
}
