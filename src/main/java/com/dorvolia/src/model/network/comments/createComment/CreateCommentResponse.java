package com.dorvolia.src.model.network.comments.createComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The comment the server made of a post: its id. */
public class CreateCommentResponse {
    @Expose
    @SerializedName("content_uuid")
    private String contentUUID;

    public String getContentUUID() {
        return contentUUID;
    }
}
