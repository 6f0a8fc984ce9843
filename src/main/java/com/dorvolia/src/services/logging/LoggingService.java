package com.dorvolia.src.services.logging;

/** The SDK's debug log. */
public interface LoggingService {
    void log(String message);
}
