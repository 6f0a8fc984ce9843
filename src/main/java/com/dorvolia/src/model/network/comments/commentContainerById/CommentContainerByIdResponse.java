package com.dorvolia.src.model.network.comments.commentContainerById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A comment container: the id the comments server gave the host's container (its article). */
public class CommentContainerByIdResponse {
    @Expose
    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    public String getContentContainerUUID() {
        return contentContainerUUID;
    }
}
