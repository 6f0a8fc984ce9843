package com.dorvolia.src.services.liveChat;

import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;

import java.util.UUID;

/** The site's live chats. */
public interface LiveChatService {
    void initialize();

    /** One chat message of a chat container (a notification's subject). */
    void fetchSingleChat(UUID containerUUID, UUID contentUUID, SingleChatCallback callback);

    interface SingleChatCallback {
        void onSuccess(ChatResponse chat);

        void onError(NetworkError error);
    }
}
