package com.dorvolia.src.services.bootstrap;

import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;

/**
 * Interface for Bootstrap Service
 * Provides app configuration settings to the SDK
 */
public interface BootstrapService {

    /**
     * Initialize the bootstrap configuration
     */
    void initializeConfig();
    /**
     * True only after a fetched result with non-null settings has been stored; false while loading
     * or after failures.
     */
    boolean isReady();

    /**
     * Get the current bootstrap response
     * @return The bootstrap configuration or null if not initialized
     */
    BootstrapResponse.BootstrapResult getBootstrapResponse();
}
