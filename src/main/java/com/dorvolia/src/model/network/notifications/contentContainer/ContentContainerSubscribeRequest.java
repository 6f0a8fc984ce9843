package com.dorvolia.src.model.network.notifications.contentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Following a content container on behalf of a page or user.
 */
public class ContentContainerSubscribeRequest {
    @Expose
    @SerializedName("subscribe_to_uuid")
    public String subscribeToUUID;

    public ContentContainerSubscribeRequest(String subscribeToUUID) {
        this.subscribeToUUID = subscribeToUUID;
    }

    public ContentContainerSubscribeRequest() {
    }
}
