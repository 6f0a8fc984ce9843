/*
 * Gson body for creating a poll. The title and question are plain strings, and options is a list
 * of CreatePollQuestion entries, each pairing its text with an integer order.
 */
package com.dorvolia.src.model.network.polls.createPoll;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A new poll: its title, question and options, each with its place. */
public class CreatePollRequest {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("options")
    public List<CreatePollQuestion> options;

    public CreatePollRequest(String title, String question, List<CreatePollQuestion> options) {
        this.title = title;
        this.question = question;
        this.options = options;
    }

    public static class CreatePollQuestion {
        @Expose
        @SerializedName("text")
        public String text;

        /**
         * The option's position, as set by the caller; nothing here checks that orders are unique
         * or contiguous.
         */
        @Expose
        @SerializedName("order")
        public int order;

        public CreatePollQuestion(String text, int order) {
            this.text = text;
            this.order = order;
        }
    }
}
