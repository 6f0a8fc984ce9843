package com.dorvolia.src.services.persistence;

/** What the SDK keeps on the device between its pages and runs. */
public interface PersistenceService {
    void initialize();
}
