/*
 * One batch of fetched stories, with a flag for whether more are available.
 */
package com.dorvolia.src.model.network.liveblog.fetchStories;

import as.JsonField;

import com.dorvolia.src.model.network.liveblog.StoryResponse;

import java.util.ArrayList;

import lombok.Data;

@Data
public class StoryListResponse {

    @JsonField("more_available")
    public Boolean moreAvailable;

    /**
     * Stays null until assigned, like the boxed moreAvailable, so an unset field reads as null
     * rather than as empty or false.
     */
    @JsonField("contents")
    public ArrayList<StoryResponse> contents = null;

    public boolean canEqual(Object o) {
        return o instanceof StoryListResponse;
    }
}
