/*
 * Holds a Gson-mapped page of live blog stories: the story list, the metadata of the container
 * they belong to, and a flag saying whether more stories can be fetched.
 */
package com.dorvolia.src.model.network.liveblog.storyContainer;

import com.google.gson.annotations.SerializedName;

import com.dorvolia.src.model.network.liveblog.StoryResponse;
import com.dorvolia.src.model.network.liveblog.storyContainerById.StoryContainerByIdResponse;

import java.util.ArrayList;

import lombok.Data;

@Data
public class StoryContainerResponse {
    @SerializedName("more_available")
    public Boolean moreAvailable;

    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    @SerializedName("container")
    public StoryContainerByIdResponse container;

    @SerializedName("contents")
    public ArrayList<StoryResponse> contents = null;

    public boolean canEqual(Object o) {
        return o instanceof StoryContainerResponse;
    }
}
