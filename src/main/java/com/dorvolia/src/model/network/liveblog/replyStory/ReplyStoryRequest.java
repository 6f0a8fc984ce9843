/*
 * Body of a reply-story request: text content plus the nested reply metadata, serialized under the
 * content and metadata keys.
 */
package com.dorvolia.src.model.network.liveblog.replyStory;

import as.JsonField;

import lombok.Data;

@Data
public class ReplyStoryRequest {

    @JsonField("content")
    private String content;

    @JsonField("metadata")
    private ReplyStoryMetadata metadata;

    public ReplyStoryRequest(String content, ReplyStoryMetadata metadata) {
        this.content = content;
        this.metadata = metadata;
    }

    /**
     * Called by Lombok's equals so that only this type compares equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof ReplyStoryRequest;
    }
}
