/*
 * Process-wide client of the auth server, created on the first getInstance call. The private
 * constructor makes getInstance the only way to get it.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFAuthType;

/** The REST client of the auth server (third-party logins). */
public class AuthRestClient extends BaseRestClient {
    private static AuthRestClient instance;

    private AuthRestClient() {
    }

    public static AuthRestClient getInstance() {
        if (instance == null) {
            instance = new AuthRestClient();
        }
        return instance;
    }

    @Override
    public String getApiBaseUrl() {
        // Retrofit requires a base URL ending in a slash, so one is appended to the configured
        // auth URL.
        return Constants.authBaseUrl + "/";
    }

    @Override
    public VFAuthType getAuthType() {
        return null;
    }
}
