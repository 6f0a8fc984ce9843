// Stand-in for the Serendipity audience SDK's preference store (absent, not served): the SDK's
// state on this device (registration, consents, push token, ad personalisation, metadata and the
// consumption reports waiting for upload; for the SDK's internals also its hash, locations, the
// audience service's actions, profiles and points of interest (none arrive, as that service is not
// rebuilt) and the events waiting for upload) in the app's shared preferences.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.model.ContainerPeripheral;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CovaticPreferences {
    public final SharedPreferences preferences;

    public final PreferenceStore store;

    public CovaticPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("serendipity", Context.MODE_PRIVATE);
        store = new PreferenceStore(preferences);
    }

    /** Set up once Serendipity.with() has kept a client's configuration. */
    public boolean isInitialised() {
        return preferences.contains("CLIENT_ID");
    }

    public FrameworkData getFrameworkData() {
        return isInitialised() ? new FrameworkData(preferences.getString("CLIENT_ID", "")) : null;
    }

    public void saveHash(String hash) {
        preferences.edit().putString("NORRILOR_HASH", hash).putLong("HASH_TIMESTAMP", System.currentTimeMillis()).apply();
    }

    public long defaultHashEpoch() {
        return -1L;
    }

    public void saveLastLocation(LatLng location) {
        preferences.edit().putString("LAST_LAT", String.valueOf(location.getLatitude()))
                .putString("LAST_LNG", String.valueOf(location.getLongitude())).apply();
    }

    /** Whether this device is in the named audience profile; the service decides, so unknown until it has. */
    public static ProfileTrilean getProfileTrilean(Context context, String profileName) {
        SharedPreferences stored = new CovaticPreferences(context).preferences;
        String key = "PROFILE_" + profileName;
        return !stored.contains(key) ? ProfileTrilean.INDETERMINATE
                : stored.getBoolean(key, false) ? ProfileTrilean.TRUE : ProfileTrilean.FALSE;
    }

    /** The stored actions of the kind that are due by now. */
    public ArrayList<ContainerAction> getActions(Context context, CvcqlAction.Type type, long now) {
        ArrayList<ContainerAction> actions = new ArrayList<>();
        for (ContainerAction action : new ActionHandler(context).loadActions()) {
            if (type.name().equals(action.getType()) && action.getAbsoluteTimestamp() <= now) actions.add(action);
        }
        return actions;
    }

    public void saveJourneyEvents(Context context, List<JourneyEvent> events) {
        append("JOURNEY_EVENTS", new Gson().toJsonTree(events).getAsJsonArray());
    }

    /** Adds count to the day's tally of the kind. */
    public void recordCount(Context context, String day, int count, String kind) {
        String key = kind + "_" + day;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + count).apply();
    }

    /** Peripheral tracking is a setting of the audience service: off until it turns it on. */
    public boolean isPeripheralTrackingEnabled() {
        return preferences.getBoolean("PERIPHERAL_TRACKING", false);
    }

    public static void savePeripheral(Context context, ContainerPeripheral peripheral) {
        synchronized (DatabaseLocks.peripheralLock) {
            new PeripheralStore(context).insert(peripheral);
        }
    }

    public boolean isPoiUpdateAllowed() {
        return preferences.getBoolean("POI_UPDATE_ALLOWED", false);
    }

    /** Keeps the location for a later points-of-interest update. */
    public void storePoiLocation(LatLng location) {
        preferences.edit().putString("PENDING_POI_LAT", String.valueOf(location.getLatitude()))
                .putString("PENDING_POI_LNG", String.valueOf(location.getLongitude())).apply();
    }

    /** The JSON list stored under key (empty when none). */
    public synchronized JsonArray list(String key) {
        return JsonParser.parseString(preferences.getString(key, "[]")).getAsJsonArray();
    }

    public synchronized void append(String key, JsonArray items) {
        JsonArray stored = list(key);
        for (JsonElement item : items) stored.add(item);
        preferences.edit().putString(key, stored.toString()).commit();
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
