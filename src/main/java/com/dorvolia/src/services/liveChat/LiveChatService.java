package com.dorvolia.src.services.liveChat;

/** The site's live chats. */
public interface LiveChatService {
    void initialize();
}
