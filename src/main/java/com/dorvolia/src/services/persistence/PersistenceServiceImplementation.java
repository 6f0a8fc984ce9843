/*
 * Keeps drafts, flags and visit times in one private SharedPreferences file, each under a key made
 * of a prefix and the ids, such as unfinished_ followed by the container id. initialize must run
 * before any other method: preferences stays null until then, and every method reads it.
 */
package com.dorvolia.src.services.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;

import java.util.UUID;

/**
 * The SDK's store on the device, its preferences file: the reader's drafts, flags and visits.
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

    @Override
    public void logVisit(String containerId) {
        // Overwrites any earlier visit time for the container with the current epoch milliseconds.
        preferences.edit().putLong("visit_" + containerId, System.currentTimeMillis()).apply();
    }

    @Override
    public void logUnfinishedContent(String content, String containerId, Integer cursorPosition) {
        // A null cursor is stored as 0. Text and cursor are written in one edit, and apply saves
        // to disk asynchronously.
        preferences.edit().putString("unfinished_" + containerId, content)
                .putInt("unfinished_cursor_" + containerId, cursorPosition == null ? 0 : cursorPosition).apply();
    }

    @Override
    public String getUnfinishedContent(String containerId) {
        // Returns null when no draft was saved; the cursor key is not read back here.
        return preferences.getString("unfinished_" + containerId, null);
    }

    @Override
    public void logFlaggedComment(UUID userUUID, UUID contentUUID) {
        // The key joins both UUIDs' string forms, so a flag is kept per user and comment pair.
        // Logging it twice just writes true again.
        preferences.edit().putBoolean("flagged_" + userUUID + "_" + contentUUID, true).apply();
    }

    @Override
    public boolean getFlaggedComment(UUID userUUID, UUID contentUUID) {
        // Gives false for any pair never logged.
        return preferences.getBoolean("flagged_" + userUUID + "_" + contentUUID, false);
    }
}
