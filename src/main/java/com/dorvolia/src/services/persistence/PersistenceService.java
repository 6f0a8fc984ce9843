package com.dorvolia.src.services.persistence;

import java.util.UUID;

/** What the SDK keeps on the device between its pages and runs. */
public interface PersistenceService {
    void initialize();

    /** Notes that the reader opened the container's comments. */
    void logVisit(String containerId);

    /** Keeps the reader's unsent text for the container, and where the cursor was. */
    void logUnfinishedContent(String content, String containerId, Integer cursorPosition);

    /** The reader's unsent text for the container; null when none is kept. */
    String getUnfinishedContent(String containerId);

    /** Notes that the user flagged the comment. */
    void logFlaggedComment(UUID userUUID, UUID contentUUID);

    boolean getFlaggedComment(UUID userUUID, UUID contentUUID);
}
