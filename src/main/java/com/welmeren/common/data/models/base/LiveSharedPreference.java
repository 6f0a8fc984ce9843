/*
 * Exposes one SharedPreferences key as LiveData. While the LiveData has an active observer, a
 * change listener is registered that pushes the key's stored value, or the supplied default when
 * the key is absent. onActive registers the listener and onInactive removes it, so prefs are only
 * watched while something observes. shouldTriggerOnActive adds an immediate emission on each
 * activation.
 */
package com.welmeren.common.data.models.base;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import timber.log.Timber;

public class LiveSharedPreference<T> extends LiveData {
    private final SharedPreferences sharedPreferences;
    private final String preferenceKey;
    private final boolean shouldTriggerOnActive;
    private final T defaultValue;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public LiveSharedPreference(String preferenceKey, T defaultValue, boolean shouldTriggerOnActive, SharedPreferences sharedPreferences) {
        this.preferenceKey = preferenceKey;
        this.shouldTriggerOnActive = shouldTriggerOnActive;
        this.defaultValue = defaultValue;
        this.sharedPreferences = sharedPreferences;
        // Posts the stored value, or the default when it was removed
        listener = (prefs, key) -> {
            // A null key is treated as affecting this preference too, so it re-reads and emits
            // rather than ignoring the event; any other key is skipped.
            if (key == null || key.equals(preferenceKey)) {
                Object value = prefs.getAll().get(preferenceKey);
                postValue(value != null ? value : defaultValue);
            }
        };
    }

    @Override
    public void onActive() {
        Timber.d("On Active");
        super.onActive();
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
        if (shouldTriggerOnActive) {
            // Reading through getAll() returns the stored object whatever its type, so no typed
            // getter for T is needed.
            Object value = sharedPreferences.getAll().get(preferenceKey);
            // setValue emits synchronously here, so new observers get the current value at once.
            setValue(value != null ? value : defaultValue);
        }
    }

    @Override
    public void onInactive() {
        Timber.d("On InActive");
        super.onInactive();
        // Unregistering here pairs with the registration in onActive, so the listener is never
        // registered twice.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
