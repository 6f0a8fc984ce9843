// Stand-in for the NPAW Youbora analytics SDK's utilities (the SDK is not served): the bundle to
// JSON conversion the welmeren cast hand-off uses to send a view's options to the receiver.
package com.npaw.youbora.lib6;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class YouboraUtil {

    /** The bundle as a JSON object; nested bundles become nested objects. */
    public static JSONObject bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, value instanceof Bundle
                        ? bundleToJson((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException e) {
                // JSONObject.wrap only hands back values put accepts
            }
        }
        return json;
    }
}
