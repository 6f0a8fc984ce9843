/*
 * Event message kinds as enum constants spelled in lowercase with underscores, so each constant's
 * name is exactly the string it matches through Enum.valueOf.
 */
package com.dorvolia.src.model.network.websocket.event;

public enum EventMessageType {
    reply_to_livecomment_post,
    livecomment_post,
    interaction,
    livereview_post,
    reply_to_livereview_post,
    livereview,
    livecomment,
    broadcast_notification,
    reply_to_chat_message,
    chat_message,
    livequestion,
    livequestion_post,
    reply_to_livequestion_post,
}
