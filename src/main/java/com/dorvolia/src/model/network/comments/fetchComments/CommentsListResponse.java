/*
 * Parses one page of a container's comments together with the count of the container's visible
 * comments.
 */
package com.dorvolia.src.model.network.comments.fetchComments;

import com.dorvolia.src.model.network.comments.CommentResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of a container's comments, and whether more follow.
 */
public class CommentsListResponse {
    @Expose
    @SerializedName("contents")
    public List<CommentResponse> contents;

    /**
     * Boxed, so a missing key leaves it null rather than false; check it before unboxing.
     */
    @Expose
    @SerializedName("more_available")
    public Boolean moreAvailable;

    @Expose
    @SerializedName("total_visible_content")
    public Long total_visible_content;
}
