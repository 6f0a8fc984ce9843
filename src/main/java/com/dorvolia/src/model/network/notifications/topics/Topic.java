package com.dorvolia.src.model.network.notifications.topics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A topic the user can follow: an author, a topic or an area.
 */
public class Topic {
    public enum TopicType {
        author,
        topic,
        area
    }

    @Expose
    @SerializedName("topic_id")
    public String topicId;

    @Expose
    @SerializedName("topic_type")
    public TopicType topicType;

    @Expose
    @SerializedName("topic_name")
    public String topicName;

    @Expose
    @SerializedName("date_created")
    public long dateCreated;
}
