package com.dorvolia.src.model.network.comments.commentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A container's comment count, as a bulk count answers it per article URL.
 */
public class CommentContainerCountStatusResponse {
    @Expose
    @SerializedName("container_id")
    public String containerId;

    @Expose
    @SerializedName("count")
    public Integer count;
}
