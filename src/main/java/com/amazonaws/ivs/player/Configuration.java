/*
 * Keeps the player's settings as one JSON object split into groups keyed by Group, starting from
 * defaults built in the constructor. Session data and per-feature device payloads are deep-merged
 * into it, and values are read back per group as strings or booleans. Experiments must be supplied
 * before features are registered, because registerFeature applies them and records their
 * assignment only when they are already set. Device config overrides then walk the registered
 * features in registration order. JSON errors are logged as warnings, not thrown, and whatever was
 * merged before the error stays.
 */
package com.amazonaws.ivs.player;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Configuration {
    static final String KEY_CODEC = "codecConfigs";
    static final String KEY_SURFACE_SIZE_FILTER_ENABLED = "surfaceSizeFilterEnabled";
    static final String KEY_RESOLUTION_FILTER_MODE = "resolutionFilterMode";
    static final String VALUE_ASPECT_RATIO = "aspectRatio";

    /**
     * After loadDefaults, each Group key maps to a nested JSONObject; enabled features may add
     * further top-level keys.
     */
    private final JSONObject configuration = new JSONObject();
    /**
     * Null until overrideWith(Experiments) runs; while null, registerFeature adds features without
     * applying experiments or recording experiment data.
     */
    private Experiments experiments;
    /**
     * Walked in insertion order by the device config override.
     */
    private final ArrayList<IVSFeature<?>> features = new ArrayList<>();

    Configuration() {
        loadDefaults();
    }

    protected void registerFeature(IVSFeature<?> feature) {
        if (experiments != null) {
            try {
                // apply experiments to the feature and record their data
                feature.overrideWith(experiments);
                // An Experimental feature records the experiment it describes under the
                // experiments group, keyed by that experiment's enum name.
                if (feature instanceof Experimental) {
                    Experiments.Experiment experiment = ((Experimental) feature).getDescription();
                    ((JSONObject)configuration.get(Group.EXPERIMENT.key)).put(experiment.name(), fillExperimentData(experiment));
                }
                // SuperResolution records the ANDROID_GPU experiment as well, independent of any
                // Experimental entry.
                if (feature instanceof SuperResolution) {
                    ((JSONObject)configuration.get(Group.EXPERIMENT.key)).put(Experiments.Experiment.ANDROID_GPU.name(), fillExperimentData(Experiments.Experiment.ANDROID_GPU));
                }
            } catch (JSONException e) {
                Logging.w("Failed to update feature with experiments", e);
            }
        }
        this.features.add(feature);
    }

    /**
     * Builds four groups: adaptive bitrate with the surface size filter off, empty analytics,
     * media with an empty codec list, and empty experiments. Later merges add to or overwrite
     * these values.
     */
    void loadDefaults() {
        try {
            JSONObject adaptiveBitrateConfig = new JSONObject();
            adaptiveBitrateConfig.put(KEY_SURFACE_SIZE_FILTER_ENABLED, false);
            configuration.put(Group.ADAPTIVE_BITRATE.key, adaptiveBitrateConfig);

            configuration.put(Group.ANALYTICS.key, new JSONObject());

            JSONObject codecConfig = new JSONObject();
            JSONArray codecConfigs = new JSONArray();
            codecConfig.put(KEY_CODEC, codecConfigs);
            configuration.put(Group.MEDIA.key, codecConfig);

            configuration.put(Group.EXPERIMENT.key, new JSONObject());
        } catch (JSONException e) {
            Logging.w("Failed to load default configurations", e);
        }
    }

    /**
     * Session values replace existing ones. Nested objects are merged key by key, so defaults the
     * session does not mention remain.
     */
    void overrideWith(SessionConfig session) {
        try {
            merge(session.get(), configuration);
        } catch (JSONException e) {
            Logging.w("Failed to update configurations with session data", e);
        }
    }

    void overrideWith(Experiments experiments) {
        this.experiments = experiments;
    }

    /**
     * overrideWithPayload runs for every feature, but only enabled features have their payload
     * merged, under a top-level key named by the feature. A missing key gets an empty object first
     * so merge has a target. An exception stops processing of the remaining features.
     */
    void overrideWith(DeviceConfigPropertyHolder deviceConfig) {
        try {
            for (IVSFeature<?> feature : features) {
                JSONObject payload = feature.overrideWithPayload(deviceConfig);
                if (feature.isEnabled) {
                    if (!this.configuration.has(feature.key)) {
                        // Add nested JSONObject
                        this.configuration.put(feature.key, new JSONObject());
                    }
                    merge(payload, this.configuration.getJSONObject(feature.key));
                }
            }
        } catch (JSONException e) {
            Logging.w("Failed to update configurations from device config", e);
        }
    }

    /**
     * Null when the group is absent or the key is missing from it.
     */
    String getString(final Group configSession, final String key) {
        if (configuration.has(configSession.key)) {
            return configuration.optJSONObject(configSession.key).optString(key, null);
        } else {
            return null;
        }
    }

    /**
     * False when the group is absent or the key is missing from it.
     */
    boolean getBoolean(final Group configSession, final String key) {
        if (configuration.has(configSession.key)) {
            return configuration.optJSONObject(configSession.key).optBoolean(key);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return configuration.toString();
    }

    /**
     * Reads the experiments field; registerFeature calls it only after checking that field is
     * non-null.
     */
    private JSONObject fillExperimentData(Experiments.Experiment experiment) throws JSONException {
        JSONObject experimentData = new JSONObject();
        experimentData.put("id", experiment.id);
        experimentData.put("assignment", experiments.getAssignedGroup(experiment));
        experimentData.put("version", experiments.getVersion(experiment));
        experimentData.put("type", experiments.getType(experiment));
        return experimentData;
    }

    /**
     * Keys absent from target are copied over. When a key is present and the update value is a
     * JSONObject, the merge recurses into it; any other value, arrays included, replaces the
     * target's value whole. For example, target {a:{x:1,y:2}} with update {a:{y:3},b:4} becomes
     * {a:{x:1,y:3},b:4}.
     */
    private void merge(final JSONObject update, final JSONObject target) throws JSONException {
        Iterator<String> keys = update.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = update.get(key);
            if (!target.has(key)) {
                // Add key/values not in target
                target.put(key, value);
            } else {
                // Key found in target
                if (value instanceof JSONObject) {
                    // Nested JSONObject, recurse
                    merge((JSONObject) value, target.getJSONObject(key));
                } else {
                    // Update target value
                    target.put(key, value);
                }
            }
        }
    }

    /**
     * Each key names a top-level group in the configuration object.
     */
    enum Group {
        ADAPTIVE_BITRATE("adaptiveBitrate"),
        ANALYTICS("analytics"),
        EXPERIMENT("experiments"),
        MEDIA("media");

        final String key;

        Group(String key) {
            this.key = key;
        }
    }
}
