package com.dorvolia.src.model.local;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;

/**
 * One live chat row: the message, its author, the message it replies to (if any) and its
 * show/hide state for reported content (null: the row has no toggle).
 */
public class ChatContent {
    private final ChatResponse chat;
    private final UserResponse user;
    private final ChatContent replyingTo;
    private final Boolean hidden;

    public ChatContent(ChatResponse chat, UserResponse user, ChatContent replyingTo, Boolean hidden) {
        this.chat = chat;
        this.user = user;
        this.replyingTo = replyingTo;
        this.hidden = hidden;
    }

    public ChatResponse getChat() {
        return chat;
    }

    public UserResponse getUser() {
        return user;
    }

    public ChatContent getReplyingTo() {
        return replyingTo;
    }

    public Boolean isHidden() {
        return hidden;
    }
}
