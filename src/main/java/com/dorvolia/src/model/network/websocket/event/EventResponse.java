package com.dorvolia.src.model.network.websocket.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An "event" message of the event feed socket: what happened (action) to which content of which
 * container, by whom, with the content's state after it (payload).
 */
public class EventResponse {
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("event")
    public Event event;

    public Event getEvent() {
        return event;
    }

    public static class Event {
        @Expose
        @SerializedName("action")
        public EventActionType action;

        @Expose
        @SerializedName("message_type")
        public EventMessageType messageType;

        @Expose
        @SerializedName("actor_uuid")
        public String actorUUID;

        @Expose
        @SerializedName("container_uuid")
        public String containerUUID;

        @Expose
        @SerializedName("content_uuid")
        public String contentUUID;

        @Expose
        @SerializedName("payload")
        public EventPayloadResponse payload;

        public EventActionType getAction() {
            return action;
        }

        public String getActorUUID() {
            return actorUUID;
        }

        public String getContentUUID() {
            return contentUUID;
        }
    }
}
