package com.dorvolia.src.services.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;

/**
 * The SDK's store on the device, its preferences file; the pages that keep drafts, flags and visits
 * in it are not in the build yet.
 */
public class PersistenceServiceImplementation implements PersistenceService {
    private static PersistenceServiceImplementation instance;
    private SharedPreferences preferences;

    public static PersistenceServiceImplementation getInstance() {
        if (instance == null) {
            instance = new PersistenceServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        preferences = DorvoLia.context.getSharedPreferences(Constants.NEW_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
