package com.dorvolia.src.model.network.websocket.event;

/** What happened to the content an event feed message tells of. */
public enum EventActionType {
    created,
    updated,
    visible,
    spammed,
    disabled,
    flagged,
    unflagged,
    flags_cleared,
    deleted,
    liked,
    unliked,
    disliked,
    undisliked,
    started_typing,
    picked,
    unpicked,
    pinned,
    unpinned,
    notified
}
