package com.dorvolia.src.model.network.polls.pollContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A poll of a content container: its id, title, question and options with their votes. */
public class PollContainerResponse {
    @Expose
    @SerializedName("poll_uuid")
    public String pollUUID;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("options")
    public List<PollOptionResponse> options;

    /** One answer of the poll and how many voted for it. */
    public static class PollOptionResponse {
        @Expose
        @SerializedName("option_uuid")
        public String optionUuid;

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("votes")
        public int votes;
    }
}
