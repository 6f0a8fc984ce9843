package com.welmeren.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * An id made once per install: a random UUID kept in a file of the app's private storage, so it
 * lives until the app's data is cleared.
 */
public final class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    private static String id;

    private Installation() {
    }

    public static synchronized String getId(Context context) {
        if (id == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                }
                id = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return id;
    }
}
