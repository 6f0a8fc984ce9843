/*
 * Holds the Android service message, nested in a Messages object as the JSON has it, and lets it
 * cross process or bundle boundaries as a Parcelable.
 */
package com.welmeren.common.data.models.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Messages the service sends with a page, one per platform.
 */
public class ServiceMessages implements Parcelable {

    @SerializedName("messages")
    private Messages messages;

    public Messages getMessages() {
        return messages;
    }

    public static class Messages {
        @SerializedName("message_android")
        private String messageAndroid;

        public String getMessageAndroid() {
            return messageAndroid;
        }
    }

    public static final Creator<ServiceMessages> CREATOR = new Creator<ServiceMessages>() {
        @Override
        public ServiceMessages createFromParcel(Parcel in) {
            ServiceMessages serviceMessages = new ServiceMessages();
            String messageAndroid = in.readString();
            // A null string on read leaves messages null, matching writeToParcel, which writes
            // null when messages is absent; a Messages whose text was null also comes back as null
            // messages.
            if (messageAndroid != null) {
                serviceMessages.messages = new Messages();
                serviceMessages.messages.messageAndroid = messageAndroid;
            }
            return serviceMessages;
        }

        @Override
        public ServiceMessages[] newArray(int size) {
            return new ServiceMessages[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one string is written, so createFromParcel must read exactly one string back.
        dest.writeString(messages == null ? null : messages.messageAndroid);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
