package com.dorvolia.src.services.logging;

import android.util.Log;

import com.dorvolia.src.DorvoLia;

/** Writes the SDK's debug messages to the platform log while the host has logging enabled. */
public class LoggingServiceImplementation implements LoggingService {
    private static final String TAG = "DorvoLia";
    private static LoggingServiceImplementation instance;

    public static LoggingServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LoggingServiceImplementation();
        }
        return instance;
    }

    @Override
    public void log(String message) {
        if (DorvoLia.isLoggingEnabled && message != null) {
            Log.d(TAG, message);
        }
    }
}
