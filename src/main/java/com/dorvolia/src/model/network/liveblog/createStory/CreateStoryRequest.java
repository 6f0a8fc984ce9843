/*
 * Body of a create-story request: text content plus the nested origin metadata, serialized under
 * the content and metadata keys.
 */
package com.dorvolia.src.model.network.liveblog.createStory;

import as.JsonField;

import lombok.Data;

@Data
public class CreateStoryRequest {

    @JsonField("content")
    private String content;

    @JsonField("metadata")
    private CreateStoryMetadata metadata;

    public CreateStoryRequest(String content, CreateStoryMetadata metadata) {
        this.content = content;
        this.metadata = metadata;
    }

    /**
     * Called by Lombok's equals so that only this type compares equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof CreateStoryRequest;
    }
}
