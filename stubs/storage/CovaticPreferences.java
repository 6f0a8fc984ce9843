// Stand-in for the Serendipity audience SDK's preference store (absent, not served): the SDK's
// state on this device (registration, consents, push token, ad personalisation, metadata and the
// consumption reports waiting for upload) in the app's shared preferences.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CovaticPreferences {
    public final SharedPreferences preferences;

    public CovaticPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("serendipity", Context.MODE_PRIVATE);
    }

    /** Set once the audience service has registered this client (there is none here). */
    public boolean isRegistered() {
        return preferences.getBoolean("REGISTERED", false);
    }

    public void setClientApi(String clientApi) {
        preferences.edit().putString("CLIENT_API", clientApi).apply();
    }

    public boolean areConsentsGranted() {
        return preferences.getBoolean("CONSENTS_GRANTED", false);
    }

    public void setConsentsGranted(boolean granted) {
        preferences.edit().putBoolean("CONSENTS_GRANTED", granted).apply();
    }

    public void saveCloudToken(String token) {
        preferences.edit().putString("CLOUD_TOKEN", token).putBoolean("CLOUD_TOKEN_SENT", false).apply();
    }

    public void markCloudTokenSent() {
        preferences.edit().putBoolean("CLOUD_TOKEN_SENT", true).apply();
    }

    public void setAdPersonalisation(boolean allowed) {
        preferences.edit().putBoolean("AD_PERSONALISATION", allowed).apply();
    }

    public void saveMetadata(JSONObject metadata) {
        preferences.edit().putString("METADATA", metadata.toString()).apply();
    }

    /** Adds a consumption report to those waiting for upload. */
    public synchronized void queueConsumption(JSONObject report) {
        JSONArray queued = queuedConsumptions();
        queued.put(report);
        preferences.edit().putString("CONSUMPTIONS", queued.toString()).commit();
    }

    public synchronized JSONArray queuedConsumptions() {
        try {
            return new JSONArray(preferences.getString("CONSUMPTIONS", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
