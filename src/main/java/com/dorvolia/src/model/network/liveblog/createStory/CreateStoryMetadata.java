/*
 * Story metadata giving the origin's title, summary, image URL and page URL, each bound to a
 * snake_case JSON key.
 */
package com.dorvolia.src.model.network.liveblog.createStory;

import as.JsonField;

import lombok.Data;

@Data
public class CreateStoryMetadata {

    @JsonField("origin_title")
    private String originTitle;

    @JsonField("origin_summary")
    private String originSummary;

    @JsonField("origin_image_url")
    private String originImageUrl;

    @JsonField("origin_url")
    private String originUrl;

    public CreateStoryMetadata(String originTitle, String originSummary, String originImageUrl, String originUrl) {
        this.originTitle = originTitle;
        this.originSummary = originSummary;
        this.originImageUrl = originImageUrl;
        this.originUrl = originUrl;
    }

    /**
     * Lombok's generated equals calls this on the other object, so equality is limited to this
     * type and its subclasses.
     */
    public boolean canEqual(Object o) {
        return o instanceof CreateStoryMetadata;
    }
}
