package com.dorvolia.src.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An error body of the comments servers: its message, and the error's data (a ban's kind).
 */
public class ApiError {
    @Expose
    @SerializedName("error")
    public String error;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("error_data")
    public ErrorData errorData;

    public static class ErrorData {
        @Expose @SerializedName("permanent") public Boolean permanent;
        @Expose @SerializedName("date_expired") public Long dateExpired;
        @Expose @SerializedName("message") public String message;

        /** "Banned permanently" or "Banned until" the expiry's date, then the moderator's message if any. */
        public String errorMessageFormatted() {
            String text = Boolean.TRUE.equals(permanent) || dateExpired == null
                    ? "Banned permanently"
                    : "Banned until " + java.text.DateFormat.getDateInstance().format(new java.util.Date(dateExpired));
            return message == null || message.isEmpty() ? text : text + ": " + message;
        }
    }
}
