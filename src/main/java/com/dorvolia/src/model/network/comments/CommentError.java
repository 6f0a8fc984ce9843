package com.dorvolia.src.model.network.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Why the comments server refused a comment: its message and, for a banned user, the ban. */
public class CommentError {
    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("ban")
    private Ban ban;

    public String getError() {
        return error;
    }

    public Ban getBan() {
        return ban;
    }

    /** A ban from posting: until when (none: for good) and the moderator's message to the user. */
    public static class Ban {
        @Expose
        @SerializedName("date_expired")
        private Long dateExpired;

        @Expose
        @SerializedName("user_message")
        private String userMessage;

        public Long getDateExpired() {
            return dateExpired;
        }

        public String getUserMessage() {
            return userMessage;
        }
    }
}
