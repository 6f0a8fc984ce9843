package com.dorvolia.src.utils;

import java.util.UUID;

/**
 * The numeric ids of the users API: a user's UUID carries the user's number in its last group
 * (00000000-0000-4000-8000-00000000002a is user 42).
 */
public final class UUIDUtils {
    private UUIDUtils() {
    }

    public static long uuidToLong(UUID uuid) {
        return uuid.getLeastSignificantBits() & 0x0000FFFFFFFFFFFFL;
    }
}
