// Stand-in for the Serendipity SDK's action definition as the audience service sends it (absent,
// not served): its notification (title, text) and the notification's journey (inbound or outbound).
package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

public class CvcqlProfileAction {
    @SerializedName("notification")
    private Notification notification;

    public Notification getCvcqlNotification() {
        return notification;
    }

    public static class Notification {
        @SerializedName("title")
        public String title;
        @SerializedName("body")
        public String body;
        @SerializedName("journey")
        private Journey journey;

        public Journey getJourneyAction() {
            return journey;
        }
    }

    public static class Journey {
        @SerializedName("direction")
        private String direction;

        public String getDirection() {
            return direction;
        }
    }
}
