/*
 * Reply metadata with the same four origin fields and JSON keys as the create-story metadata, kept
 * as a separate type.
 */
package com.dorvolia.src.model.network.liveblog.replyStory;

import as.JsonField;

import lombok.Data;

@Data
public class ReplyStoryMetadata {

    @JsonField("origin_title")
    private String originTitle;

    @JsonField("origin_summary")
    private String originSummary;

    @JsonField("origin_image_url")
    private String originImageUrl;

    @JsonField("origin_url")
    private String originUrl;

    public ReplyStoryMetadata(String originTitle, String originSummary, String originImageUrl, String originUrl) {
        this.originTitle = originTitle;
        this.originSummary = originSummary;
        this.originImageUrl = originImageUrl;
        this.originUrl = originUrl;
    }

    /**
     * Lombok's equals checks this, so instances never equal the create-story metadata even with
     * the same values.
     */
    public boolean canEqual(Object o) {
        return o instanceof ReplyStoryMetadata;
    }
}
