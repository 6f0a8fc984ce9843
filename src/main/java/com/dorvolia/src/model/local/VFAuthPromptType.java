package com.dorvolia.src.model.local;

/** Which action made an SDK view ask the host to sign the user in. */
public enum VFAuthPromptType {
    header,
    postContent,
    like,
    dislike,
    flag,
    followConversation,
    followUser,
    bellPressed
}
