package com.dorvolia.src.model.network.notifications.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notifications API's answer to following a topic.
 */
public class TopicSubscribeResponse {
    @Expose
    @SerializedName("topic_uuid")
    public String topicUUID;
}
