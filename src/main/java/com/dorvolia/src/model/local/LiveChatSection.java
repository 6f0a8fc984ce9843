package com.dorvolia.src.model.local;

/** The lists of a live chat: the chat itself, and the moderators' queue. */
public enum LiveChatSection {
    chatList,
    moderation
}
