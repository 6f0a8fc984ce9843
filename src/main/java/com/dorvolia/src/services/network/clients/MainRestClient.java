/*
 * Process-wide client of the main base path, created on the first getInstance call; like the live
 * comments client it uses bearer auth.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

/** The REST client of the main API (site bootstrap, logins, users). */
public class MainRestClient extends BaseRestClient {
    private static MainRestClient instance;

    private MainRestClient() {
    }

    public static MainRestClient getInstance() {
        if (instance == null) {
            instance = new MainRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        // Passed to Retrofit unchanged, so this path must already end in a slash.
        return Constants.mainBasePath;
    }

    @Override
    public VFAuthType getAuthType() {
        return VFAuthType.bearer;
    }
}
