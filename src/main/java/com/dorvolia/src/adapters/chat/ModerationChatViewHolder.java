package com.dorvolia.src.adapters.chat;

import android.view.View;

/** A chat row of the moderators' queue: the chat row's binding over the moderation row layout. */
public class ModerationChatViewHolder extends ChatViewHolder {
    public ModerationChatViewHolder(View view) {
        super(view);
    }
}
