package com.dorvolia.src.adapters.chat;

import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.network.authentication.UserResponse;

/** What a chat row asks of its page. */
public interface ChatViewHolderInterface {
    void openProfile(UserResponse user);

    void openChat(ChatContent chatContent);

    void openReply(ChatContent chatContent);

    void setChatHidden(ChatContent chatContent, boolean hidden);
}
