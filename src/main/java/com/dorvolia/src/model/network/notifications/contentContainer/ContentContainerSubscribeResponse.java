package com.dorvolia.src.model.network.notifications.contentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current user's subscription to a content container.
 */
public class ContentContainerSubscribeResponse {
    @Expose
    @SerializedName("content_container_uuid")
    public String contentContainerUUID;
}
