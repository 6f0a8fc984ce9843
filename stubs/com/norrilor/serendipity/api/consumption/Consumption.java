// Stand-in for the Serendipity audience SDK's consumption report (absent, not served): what was
// played, how, when and for how long.
package com.norrilor.serendipity.api.consumption;

import java.util.Date;

import org.json.JSONObject;

public class Consumption {

    public enum Action { PLAY, STOP }

    public enum Delivery { STREAMED, DOWNLOADED }

    public final String contentId;
    public final Action action;
    public final Delivery delivery;
    public final Date time;
    public final long durationMillis;
    public final long durationSeconds;
    public final JSONObject data;

    public Consumption(String contentId, Action action, Delivery delivery, Date time,
                       long durationMillis, long durationSeconds, JSONObject data) {
        this.contentId = contentId;
        this.action = action;
        this.delivery = delivery;
        this.time = time;
        this.durationMillis = durationMillis;
        this.durationSeconds = durationSeconds;
        this.data = data;
    }
}
