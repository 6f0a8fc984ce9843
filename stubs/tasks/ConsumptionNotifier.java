// Stand-in for the Serendipity audience SDK's consumption recorder (absent, not served): it keeps
// the report among those waiting for upload and tells the listener it was taken.
package tasks;

import android.content.Context;

import com.norrilor.serendipity.api.SerendipityListener;
import com.norrilor.serendipity.api.consumption.Consumption;

import org.json.JSONException;
import org.json.JSONObject;

import storage.CovaticPreferences;

public class ConsumptionNotifier implements Runnable {
    private final CovaticPreferences prefs;
    private final SerendipityListener listener;
    private final Consumption consumption;

    public ConsumptionNotifier(CovaticPreferences prefs, SerendipityListener listener, Context context, Consumption consumption) {
        this.prefs = prefs;
        this.listener = listener;
        this.consumption = consumption;
    }

    @Override
    public void run() {
        try {
            JSONObject report = new JSONObject()
                    .put("content_id", consumption.contentId)
                    .put("action", consumption.action)
                    .put("delivery", consumption.delivery)
                    .put("time", consumption.time.getTime())
                    .put("duration_ms", consumption.durationMillis)
                    .put("data", consumption.data);
            prefs.queueConsumption(report);
            if (listener != null) listener.onSuccess();
        } catch (JSONException | RuntimeException e) {
            if (listener != null) listener.onError(com.norrilor.serendipity.api.SerendipityError.NOT_INITIALISED, String.valueOf(e.getMessage()));
        }
    }
}
