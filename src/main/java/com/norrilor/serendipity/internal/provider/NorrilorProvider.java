/*
 * Content provider whose only working operation is query. A query returns a one-row cursor with
 * the columns hash and hash_epoch. The caller passes a client id as the selection, and only when
 * it equals the client id in the stored framework data does the row carry a real hash and its
 * timestamp. Most other cases give an empty hash with epoch -1. Insert, update, delete and getType
 * do nothing and return null or zero.
 */
package com.norrilor.serendipity.internal.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;

import java.util.UUID;

import util.StringChecks;

import storage.CovaticPreferences;

public class NorrilorProvider extends ContentProvider {

    /**
     * Does no setup; query builds its preferences fresh on each call.
     */
    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Cursor query(Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        // Every path below adds exactly one row, matching the initial capacity of one.
        MatrixCursor cursor = new MatrixCursor(new String[]{"hash", "hash_epoch"}, 1);
        if (StringChecks.isNotEmpty(selection)) {
            // With no context there are no preferences to read, so the placeholder row is
            // returned.
            if (getContext() == null) {
                cursor.newRow().add("hash", "").add("hash_epoch", -1L);
            } else {
                CovaticPreferences preferences = new CovaticPreferences(getContext());
                if (!preferences.isInitialised()) {
                    cursor.newRow().add("hash", "").add("hash_epoch", -1L);
                    return cursor;
                }
                String hash = "";
                FrameworkData frameworkData = preferences.getFrameworkData();
                // When framework data is absent, the hash stays empty but the row still carries
                // the stored or default timestamp rather than -1.
                if (frameworkData != null) {
                    String clientId = frameworkData.getClientId();
                    if (!StringChecks.isNotEmpty(clientId)) {
                        cursor.newRow().add("hash", "").add("hash_epoch", -1L);
                        return cursor;
                    }
                    // The selection carries the client id of the caller
                    if (!clientId.equals(selection)) {
                        cursor.newRow().add("hash", "").add("hash_epoch", -1L);
                        return cursor;
                    }
                    // A saved hash is reused; when none exists, a random UUID is generated and
                    // passed to saveHash before it is returned.
                    hash = preferences.store.getString("NORRILOR_HASH", "");
                    if (!StringChecks.isNotEmpty(hash)) {
                        hash = UUID.randomUUID().toString();
                        preferences.saveHash(hash);
                    }
                }
                // Falls back to defaultHashEpoch when no HASH_TIMESTAMP value is stored.
                long hashTimestamp = preferences.store.getLong("HASH_TIMESTAMP",
                        preferences.defaultHashEpoch());
                cursor.newRow().add("hash", hash).add("hash_epoch", hashTimestamp);
                return cursor;
            }
        } else {
            // A null or empty selection cannot name a client, so it gets the placeholder row.
            cursor.newRow().add("hash", "").add("hash_epoch", -1L);
        }
        return cursor;
    }
}
