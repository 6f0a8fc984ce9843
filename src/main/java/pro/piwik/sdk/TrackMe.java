/*
 * Collects the string parameters of one tracking hit for a fixed site id, keyed by each
 * QueryParams value's toString(); the accessors are synchronized on the instance.
 */
package pro.piwik.sdk;

import java.util.HashMap;
import java.util.Map;

public class TrackMe {
    public final HashMap<String, String> values = new HashMap<>(14);
    public final int siteId;

    public TrackMe(int siteId) {
        this.siteId = siteId;
    }

    /**
     * Copies the entries and the site id, so later changes to the copy leave the source's map
     * alone.
     */
    public TrackMe(TrackMe trackMe) {
        values.putAll(trackMe.values);
        siteId = trackMe.siteId;
    }

    public synchronized String get(QueryParams value) {
        return values.get(value.toString());
    }

    public int getSiteId() {
        return siteId;
    }

    public synchronized boolean has(QueryParams value) {
        return values.containsKey(value.toString());
    }

    public synchronized TrackMe set(String prop, String value) {
        // Null removes the key, an empty string is ignored and leaves any existing value, and
        // anything else is stored.
        if (value == null) {
            values.remove(prop);
        } else if (value.length() > 0) {
            values.put(prop, value);
        }

        return this;
    }

    public synchronized TrackMe setIntValue(QueryParams key, int value) {
        setValue(key, Integer.toString(value));

        return this;
    }

    public synchronized TrackMe setValue(QueryParams key, String value) {
        set(key.toString(), value);

        return this;
    }


    /**
     * @return a copy of the TrackMe data
     */
    public synchronized Map<String, String> toMap() {
        return new HashMap<>(values);
    }


    public synchronized TrackMe setIfAbsentInt(QueryParams query, int value) {
        return setIfAbsent(query, String.valueOf(value));
    }

    public synchronized TrackMe setIfAbsentLong(QueryParams query, long value) {
        return setIfAbsent(query, String.valueOf(value));
    }

    /**
     * Writes only when the key is absent, so earlier explicit values win; has and setValue
     * re-enter the same lock. Example: setIfAbsentInt(q, 5) after setValue(q, "7") leaves "7".
     */
    public synchronized TrackMe setIfAbsent(QueryParams query, String value) {
        if (!has(query)) {
            setValue(query, value);
        }

        return this;
    }
}
