package com.dorvolia.src.model.network.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Gson sends this field under the key email_notice_frequency, and a null value is left out of the
 * JSON unless the Gson instance serializes nulls.
 */
@Data
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class UpdateUserRequest {

    @SerializedName("email_notice_frequency")
    @Expose
    private String emailNoticeFrequency;

}
