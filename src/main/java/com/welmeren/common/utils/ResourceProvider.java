package com.welmeren.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.StringsApiResponse;

import java.util.Map;

/**
 * Strings and other resources for code that holds no Context. Localised strings come from the
 * localisation file the start-up saved (keyed by resource entry name) and fall back to the
 * resource itself.
 */
public class ResourceProvider {

    private final Context context;
    private final SharedPrefDataSource sharedPrefDataSource;
    private Map<String, String> localisedStrings;

    public ResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        this.context = context;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String getFormattedString(int resId, Object... args) {
        return String.format(getLocalisedString(resId), args);
    }

    public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * The resource's text unless the localisation file has a non-empty entry under its name.
     */
    public String getLocalisedString(int resId) {
        String translated = localisedStrings().get(context.getResources().getResourceEntryName(resId));
        return translated == null || translated.isEmpty() ? getString(resId) : translated;
    }

    /**
     * A setting that may be left out of the resources: "" when there is none.
     */
    public String getOptionalString(int resId) {
        try {
            return getString(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /**
     * The localisation file's text under key (a key a setting names, not a resource); null when
     * the file has none.
     */
    public String localise(String key) {
        return key == null ? null : localisedStrings().get(key);
    }

    /**
     * Forgets the localisation read so far; the next lookup reads the saved file again.
     */
    public void reset() {
        localisedStrings = null;
    }

    private Map<String, String> localisedStrings() {
        if (localisedStrings == null) {
            StringsApiResponse response = sharedPrefDataSource.getStringsResponse();
            localisedStrings = response == null || response.getStrings() == null
                    ? java.util.Collections.emptyMap() : response.getStrings();
        }
        return localisedStrings;
    }
}
