package com.dorvolia.src.services.liveChat;

/**
 * The site's live chats. Nothing to set up at start: the requests of this service come with the pages that make
 * them, which are not in the build yet.
 */
public class LiveChatServiceImplementation implements LiveChatService {
    private static LiveChatServiceImplementation instance;

    public static LiveChatServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveChatServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
    }
}
