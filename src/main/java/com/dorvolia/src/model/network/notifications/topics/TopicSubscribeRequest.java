/*
 * Gson request body that pairs a topic id with the content container the follow comes from. The
 * two-argument constructor fills both fields, and the empty one leaves them null for Gson.
 */
package com.dorvolia.src.model.network.notifications.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Following a topic, from a content container.
 */
public class TopicSubscribeRequest {
    @Expose
    @SerializedName("topic_uuid")
    public String topicUUID;

    @Expose
    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    public TopicSubscribeRequest(String topicUUID, String contentContainerUUID) {
        this.topicUUID = topicUUID;
        this.contentContainerUUID = contentContainerUUID;
    }

    public TopicSubscribeRequest() {
    }
}
