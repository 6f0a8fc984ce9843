package com.welmeren.common.data.models.base;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import timber.log.Timber;

public class LiveSharedPreference<T> extends LiveData {
    private final SharedPreferences sharedPreferences;
    private final String preferenceKey;
    private final boolean shouldTriggerOnActive;
    /**
     * Kept in a field because SharedPreferences holds its listeners weakly, and the same instance
     * has to be passed when unregistering.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public LiveSharedPreference(String preferenceKey, T defaultValue, boolean shouldTriggerOnActive, SharedPreferences sharedPreferences) {
        this.preferenceKey = preferenceKey;
        this.shouldTriggerOnActive = shouldTriggerOnActive;
        this.sharedPreferences = sharedPreferences;
        // Posts the stored value, or the default when it was removed
        listener = (prefs, key) -> {
            if (key.equals(preferenceKey)) {
                Object value = prefs.getAll().get(key);
                postValue(value != null ? value : defaultValue);
            }
        };
    }

    @Override
    public void onActive() {
        Timber.d("On Active");
        super.onActive();
        // Changes are heard only while active. With shouldTriggerOnActive set, the stored value is
        // read again here to cover changes made while inactive.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        if (shouldTriggerOnActive) {
            setValue(sharedPreferences.getAll().get(preferenceKey));
        }
    }

    @Override
    public void onInactive() {
        Timber.d("On InActive");
        super.onInactive();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
