/*
 * Keeps the start-up file as Gson JSON under one key and holds the last saved or loaded copy in
 * memory, so later reads skip parsing.
 */
package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welmeren.common.data.models.api.models.StartUpFile;

public class StartUpFileDataSource {
    public static String startUpFileJsonKey = "START_UP_FILE_JSON_KEY";
    public SharedPreferences prefs = null;
    public StartUpFile startUpFile = null;

    public StartUpFileDataSource(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // Loads the stored file lazily and caches it in memory.
    public StartUpFile getStartUpFile() {
        // An empty store parses to null, which leaves the cache null, so the next call reads the
        // store again.
        if (startUpFile == null) {
            if (prefs != null) {
                String json = prefs.getString(startUpFileJsonKey, "");
                startUpFile = new Gson().fromJson(json, StartUpFile.class);
            }
        }
        return startUpFile;
    }

    public void saveStartUpFile(StartUpFile startUpFileApiResponse) {
        // The memory copy is set before the prefs check, so without a store the file still lives
        // for this object's lifetime.
        startUpFile = startUpFileApiResponse;
        String json = new Gson().toJson(startUpFile);
        if (prefs != null) {
            prefs.edit().putString(startUpFileJsonKey, json).apply();
        }
    }
}
