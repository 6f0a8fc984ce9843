/*
 * Request body with one optional field, written by Gson under the JSON key email_notice_frequency;
 * the no-argument constructor leaves it null.
 */
package com.dorvolia.src.model.network.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class UpdateUserRequest {

    @SerializedName("email_notice_frequency")
    @Expose
    private String emailNoticeFrequency;

    public UpdateUserRequest() {
    }

    public UpdateUserRequest(String emailNoticeFrequency) {
        this.emailNoticeFrequency = emailNoticeFrequency;
    }

    public String getEmailNoticeFrequency() {
        return emailNoticeFrequency;
    }
}
